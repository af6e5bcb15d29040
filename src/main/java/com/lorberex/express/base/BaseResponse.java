/*
 * Generic server reply; isSuccess compares result with InterfaceUrl.success and throws
 * NullPointerException when result is null.
 */
package com.lorberex.express.base;

import com.lorberex.express.other.common.network.InterfaceUrl;

import lombok.Data;

@Data
public class BaseResponse<T> {

    private Integer result;
    private T data;
    private Integer kind;

    public boolean isSuccess() {
        return result.intValue() == InterfaceUrl.success;
    }
}
