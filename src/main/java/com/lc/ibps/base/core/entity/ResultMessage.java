/*
 * Carries an operation outcome: result is SUCCESS (1) or FAIL (0), and message explains a failure
 * and may be null on success.
 */
package com.lc.ibps.base.core.entity;

/** 操作结果 **/
public class ResultMessage {
	public static final int SUCCESS = 1;
	public static final int FAIL = 0;

	private int result;
	private String message;

	public ResultMessage(int result, String message) {
		this.result = result;
		this.message = message;
	}

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
