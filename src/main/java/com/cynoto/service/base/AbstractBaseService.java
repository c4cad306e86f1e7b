/*
 * Sets the single contract every goods service shares: searching a goods list from a condition,
 * which may throw LemonException.
 */
package com.cynoto.service.base;

import com.cynoto.service.base.exception.LemonException;
import com.cynoto.service.condition.BaseSearchCondition;
import com.cynoto.service.model.LemonGoods;

import java.util.List;

public abstract class AbstractBaseService {
    public abstract List<LemonGoods> findGoodsList(BaseSearchCondition baseSearchCondition) throws LemonException;
}
