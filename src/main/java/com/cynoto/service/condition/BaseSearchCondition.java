/*
 * Requires every search condition to report which source type it belongs to.
 */
package com.cynoto.service.condition;

import com.cynoto.service.ienum.LemonSourceType;

public interface BaseSearchCondition {
    public LemonSourceType getSourceType();
}
