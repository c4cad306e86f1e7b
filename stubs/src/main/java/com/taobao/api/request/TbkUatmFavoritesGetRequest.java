// Stand-in for the Taobao TOP SDK (not served by any registry here): only what TbkServiceImpl calls.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkUatmFavoritesGetResponse;
import lombok.Data;

@Data
public class TbkUatmFavoritesGetRequest extends TaobaoRequest<TbkUatmFavoritesGetResponse> {
    private Long pageNo;
    private Long pageSize;
    private String fields;
    private Long type;
}
