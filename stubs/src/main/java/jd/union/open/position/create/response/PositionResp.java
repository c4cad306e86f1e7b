// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.position.create.response;

import java.util.Map;

import lombok.Data;

@Data
public class PositionResp {
    private Map<String, Long> resultList;
}
