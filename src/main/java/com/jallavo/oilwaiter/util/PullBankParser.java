/*
 * Reads banks from a UTF-8 XML stream with an XmlPullParser and writes a list of banks back to XML
 * with an XmlSerializer. Both directions use the same element names: banks holds bank elements,
 * and each bank has bankName, bankCode and icon children.
 */
package com.jallavo.oilwaiter.util;

import android.util.Xml;

import com.jallavo.oilwaiter.bean.personal.Bank;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * <利用Pull解析器和xml文件操作银行信息类>
 */
public class PullBankParser implements BankParser {

	/**
	 * <将指定输入流解析为银行信息集合>
	 */
	@Override
	public List<Bank> parse(InputStream is) throws Exception {
		List<Bank> banks = null;

		// Holds the bank being built between its start tag and its end tag.
		Bank bank = null;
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
				// The list exists from the first event, so a document with no bank elements gives
				// an empty list.
				banks = new ArrayList<Bank>();
				break;
			case XmlPullParser.START_TAG:

				// 当前节点为<bank>标签
				if (parser.getName().equals("bank")) {
					bank = new Bank();
					// 当前节点为<bankName>标签
				} else if (parser.getName().equals("bankName")) {
					// Moves onto the text event so that getText returns the element content; the
					// next() call at the bottom of the loop then steps past it.
					eventType = parser.next();
					bank.setBankName(parser.getText());
					// 当前节点为<bankCode>标签
				} else if (parser.getName().equals("bankCode")) {
					eventType = parser.next();
					bank.setBankCode(parser.getText());
				} else if (parser.getName().equals("icon")) {
					eventType = parser.next();
					bank.setIcon(parser.getText());
				}
				break;
			case XmlPullParser.END_TAG:

				if (parser.getName().equals("bank")) {
					// A bank is added only when its closing tag is seen, and clearing the
					// reference makes the next bank start fresh; the end tag then falls through to
					// the default break.
					banks.add(bank);
					bank = null;
				}
			default:
				break;
			}
			// 继续下一个事件
			eventType = parser.next();
		}
		return banks;
	}

	/**
	 * <将指定银行信息集合序列化为XML格式字符串>
	 */
	@Override
	public String serialize(List<Bank> banks) throws Exception {
		// 获取序列化生成器
		XmlSerializer serializer = Xml.newSerializer();

		StringWriter writer = new StringWriter();

		// 将生成的内容保存
		serializer.setOutput(writer);

		// Writes an XML declaration with UTF-8 encoding and standalone set to yes.
		serializer.startDocument("UTF-8", true);

		// 设置第一个标签
		serializer.startTag("", "banks");

		for (Bank bank : banks) {
			// Empty namespace strings give unprefixed elements, which match the names parse looks
			// for.
			serializer.startTag("", "bank");
			serializer.startTag("", "bankName");
			serializer.text(bank.getBankName());
			serializer.endTag("", "bankName");
			serializer.startTag("", "bankCode");
			serializer.text(bank.getBankCode());
			serializer.endTag("", "bankCode");
			serializer.startTag("", "icon");
			serializer.text(bank.getIcon());
			serializer.endTag("", "icon");
			serializer.endTag("", "bank");
		}

		serializer.endTag("", "banks");
		serializer.endDocument();

		// The finished XML text is collected in the StringWriter.
		return writer.toString();
	}

}
