/*
 * Declares a code and a name, both typed as Object, for implementers to supply.
 */
package com.cynoto.service.ienum.base;

public interface CodeDescCommonEnum {
    public Object getCode();

    public Object getName();
}
