/*
 * Wraps a goods item's image list with Lombok-generated getters and setters.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

import java.util.List;

@Data
public class JtkGoodsImageInfoModel {
   private List<JtkGoodsImageList> imageList;
}
