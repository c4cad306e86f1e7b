// Stand-in for JD's open SDK (not served by any registry here): only what JtkService calls.
package jd.union.open.user.pid.get.request;

import com.jd.open.api.sdk.request.JdRequest;
import lombok.Getter;
import lombok.Setter;
import jd.union.open.user.pid.get.response.UnionOpenUserPidGetResponse;

@Getter
@Setter
public class UnionOpenUserPidGetRequest extends JdRequest<UnionOpenUserPidGetResponse> {
    private PidReq pidReq;
}
