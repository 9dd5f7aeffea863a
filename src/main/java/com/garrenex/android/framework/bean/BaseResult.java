/*
 * Serializable response envelope holding a status code, a message and an ErrorObject; callers
 * judge success by comparing the code, and isBusinessOk treats 0 as success.
 */
package com.garrenex.android.framework.bean;

import com.garrenex.android.framework.repo.net.retrofit.ResultCode;

import java.io.Serializable;

/**
 * @description 统一接口状态码
 * 接口的返回值如果不领从返回结果改类，请建一个新的类继承实现
 */
public class BaseResult implements Serializable {


	/**
	 * Starts at 0, so a result whose code is never set passes isBusinessOk.
	 */
	private int code = 0;

    public int getCode() {
        return code;
    }

    @Deprecated
    public boolean isSuccess() {
        // Compares against ResultCode.SUCCESS rather than a literal, so it can disagree with
        // isBusinessOk whenever that code is not 0.
        return code == ResultCode.SUCCESS.getCode();
    }

    //请在业务接口处调用此方法来判断是否成功，返回错误码为0时表示成功
    public boolean isBusinessOk() {
        return code == 0 ;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    private ErrorObject errorData;

    public ErrorObject getErrorData() {
        return errorData;
    }

    public void setErrorData(ErrorObject errorData) {
        this.errorData = errorData;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", errorData=" + errorData +
                '}';
    }

}
