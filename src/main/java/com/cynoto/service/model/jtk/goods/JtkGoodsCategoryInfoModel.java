/*
 * Holds a three-level category path, each level an ID with its name; Lombok @Data generates
 * accessors.
 */
package com.cynoto.service.model.jtk.goods;

import lombok.Data;

@Data
public class JtkGoodsCategoryInfoModel {
    //一级类目
    private Long cid1;
    //一级类目名称
    private String cid1Name;
    //二级类目
    private Long cid2;
    //二级类目名称
    private String cid2Name;
    //三级类目
    private Long cid3;
    //三级类目名称
    private String cid3Name;
}
