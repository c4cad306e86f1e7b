// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.domain;

import lombok.Data;

@Data
public class TbkFavorites {
    private Long favoritesId;
    private String favoritesTitle;
}
