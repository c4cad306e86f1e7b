/*
 * Wraps one image URL from a goods item's image list.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

@Data
public class JtkGoodsImageList {
    //图片链接
    private String url;
}
