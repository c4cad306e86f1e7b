/*
 * Lombok data holder for a named theme with image and goods count.
 */
package com.cynoto.service.model;

import lombok.Data;

@Data
public class LemonTheme {

    private Long id;
    private Long goodsNum;
    private String name;
    private String themeImg;
}
