// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkUatmFavoritesItemGetResponse;
import lombok.Data;

@Data
public class TbkUatmFavoritesItemGetRequest extends TaobaoRequest<TbkUatmFavoritesItemGetResponse> {
    private Long platform;
    private Long pageNo;
    private Long pageSize;
    private Long adzoneId;
    private String unid;
    private Long favoritesId;
    private String fields;
}
