/*
 * Joins the bodies of all PDUs in an incoming SMS broadcast and keeps the sender of the last part.
 * When the sender or the text matches one of two sources, it extracts the first run of digits and
 * posts it as an ESms event tagged with that source.
 */
package com.jallavo.oilwaiter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.ESmsSource;
import com.jallavo.oilwaiter.event.ESms;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

/** 短信监听器 */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] objs = (Object[]) intent.getExtras().get("pdus");
		StringBuffer msg = new StringBuffer();
		String from = "";
		// A multi-part message arrives as several PDUs, and their bodies are concatenated in
		// order.
		for (Object obj : objs) {
			byte[] pdu = (byte[]) obj;
			SmsMessage sms = SmsMessage.createFromPdu(pdu);
			String message = sms.getMessageBody();
			msg.append(message);
			from = sms.getOriginatingAddress();
		}

		// The login source is checked first, so a text naming the app counts as login even if it
		// also matches the second source.
		if ("1065700000000000".equals(from) || msg.toString().contains(context.getString(R.string.app_name))) {
			analysisVerify(msg.toString(), ESmsSource.LOGIN);
		} else if("1065750241300064".equals(from)  || msg.toString().contains("新浪支付")){
			analysisVerify(msg.toString(), ESmsSource.SINA);
		}
	}
	
	/** 提取短信中第一段连续数字作为验证码 */
	private void analysisVerify(String message, ESmsSource source) {
		char[] msgs = message.toCharArray();
		String reg = "^-?\\d+$";
		StringBuffer sb = new StringBuffer();
		// Each character is tested alone against the pattern. For "code 4821, valid" the digits 4,
		// 8, 2 and 1 are appended and the loop stops at the comma, giving 4821. A text with no
		// digits posts an empty code.
		for (int i = 0; i < msgs.length; i++) {
			if (Pattern.compile(reg).matcher("" + msgs[i]).find()) {
				sb.append(msgs[i]);
				if (i < msgs.length - 1 && !Pattern.compile(reg).matcher("" + msgs[i + 1]).find()) {
					break;
				}
			}
		}
		switch (source) {
		case LOGIN:
			EventBus.getDefault().post(new ESms(sb.toString(), source));
			break;
		case SINA:
			EventBus.getDefault().post(new ESms(sb.toString(), source));
			break;
		default:
			break;
		}
	}
}
