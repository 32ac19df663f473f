// Stand-in for the maker's commonlibrary ResponseBean (not served by any registry): the backend's
// answer envelope {status, msg, data}.
package com.commonlibrary.http.bean;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable {
    public int status;
    public String msg;
    public T data;
}
