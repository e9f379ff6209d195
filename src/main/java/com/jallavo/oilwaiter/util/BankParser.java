package com.jallavo.oilwaiter.util;

import com.jallavo.oilwaiter.bean.personal.Bank;

import java.io.InputStream;
import java.util.List;

/**
 * <银行信息解析类的接口>
 */
public interface BankParser {
	/**
	 * <将输入流解析为银行信息集合>
	 */
	public abstract List<Bank> parse(InputStream is) throws Exception;

	/**
	 * <得到指定银行信息的XML序列化字符串>
	 */
	public String serialize(List<Bank> banks) throws Exception;
}
