package com.jallavo.oilwaiter.util;

import com.jallavo.oilwaiter.bean.Platform;

import java.io.InputStream;
import java.util.List;

/**
 * 分享平台解析类的抽象接口
 */
public interface ShareParser {
	/**
	 * <将输入流解析为平台信息集合>
	 */
	public abstract List<Platform> parse(InputStream is) throws Exception;

}
