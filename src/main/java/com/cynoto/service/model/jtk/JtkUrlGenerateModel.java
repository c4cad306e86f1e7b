package com.cynoto.service.model.jtk;

import lombok.Data;

/**
 * 返回类 gysdwzkw
 * 获取商品推广链接API
 *
 */
@Data
public class JtkUrlGenerateModel {

}
