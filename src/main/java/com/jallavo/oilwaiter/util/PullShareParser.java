/*
 * Reads share platforms from a UTF-8 XML stream with a pull parser. It builds a Platform for each
 * platform element from its platformName, platformCode and icon children and returns them in
 * document order.
 */
package com.jallavo.oilwaiter.util;

import android.util.Xml;

import com.jallavo.oilwaiter.bean.Platform;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * <利用Pull解析器和xml文件操作数据类>
 */
public class PullShareParser implements ShareParser {

	/**
	 * <将指定输入流解析为平台信息集合>
	 */
	@Override
	public List<Platform> parse(InputStream is) throws Exception {
		List<Platform> platforms = null;

		// Holds the platform being built between its start tag and its end tag.
		Platform platform = null;
		// 获得pull解析器对象
		XmlPullParser parser = Xml.newPullParser();
		// 指定解析的文件和编码格式
		parser.setInput(is, "UTF-8");

		// 得到当前的事件
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 文档开始
			case XmlPullParser.START_DOCUMENT:
				// Created at the first event, so input without platform elements gives an empty
				// list.
				platforms = new ArrayList<Platform>();
				break;
			case XmlPullParser.START_TAG:

				// 当前节点为<platform>标签
				if (parser.getName().equals("platform")) {
					platform = new Platform();
					// 当前节点为<platformName>标签
				} else if (parser.getName().equals("platformName")) {
					// Moves onto the text event so that getText returns the name; the next() call
					// at the end of the loop then steps past it.
					eventType = parser.next();
					platform.setName(parser.getText());
					// 当前节点为<platformCode>标签
				} else if (parser.getName().equals("platformCode")) {
					eventType = parser.next();
					platform.setCode(parser.getText());
				} else if (parser.getName().equals("icon")) {
					eventType = parser.next();
					platform.setIcon(parser.getText());
				}
				break;
			case XmlPullParser.END_TAG:

				if (parser.getName().equals("platform")) {
					// Only a platform whose closing tag is seen gets added, and the reference is
					// cleared so the next element starts fresh.
					platforms.add(platform);
					platform = null;
				}
			default:
				break;
			}
			// 继续下一个事件
			eventType = parser.next();
		}
		return platforms;
	}
}
