// Stand-in for the app's back end: the data tree (nodes in data.json: discover services, goods types, insurance rule,
// customer service, problem types).
package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

final class DataRoutes {

    private DataRoutes() {}

    /** POST nodeInfo {node_num, format:"view"} -> data: that node (open: no token needed). */
    static void register(StubServer s) {
        s.post("v1/openApi/dataT/nodeInfo", req -> {
            String node = req.text("node_num");
            if (node == null || !s.config("nodes").has(node)) throw refuse("没有该节点：" + node);
            return ok("获取成功", s.config("nodes").get(node).deepCopy());
        });
    }
}
