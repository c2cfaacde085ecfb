package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import util.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import v6.a2_2;
import v6.v1_2;

public final class VersionCheckTask implements Runnable {
    public final v5.e_2 client;
    public final GearSelectWatchBGActivity activity;


        @Override
        public final void run() {
            v5.e_2 client = this.client;
            GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
            int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
            h5.o.i(client, "$googleClient");
            h5.o.i(gearSelectWatchBGActivity, "this$0");
            TimeUnit unit = TimeUnit.MILLISECONDS;
            client.b();
            List nodes = ((u6.o) client.g(new a2_2(client)).c()).b();
            h5.o.h(nodes, "result.nodes");
            boolean isEmpty = nodes.isEmpty();
            String status;
            if (!isEmpty) {
                String nodeId = ((u6.n_2) nodes.get(0)).a();
                h5.o.h(nodeId, "nodes[0].id");
                byte[] getBytes = "get version code".getBytes(pa.a_2.a);
                h5.o.h(getBytes, "this as java.lang.String).getBytes(charset)");
                u6.l_2 getMessageResultRequest = (u6.l_2) client.g(new v1_2(client, nodeId, "/message_version", getBytes)).c();
                status = getMessageResultRequest.E().b0() ? "sendMessage Message: {get version code} sent to: " + ((u6.n_2) nodes.get(0)).W() : "sendMessage ERROR: failed to send Message:";
            } else {
                status = "nodes.isEmpty()";
            }
            ToastUtil.show(gearSelectWatchBGActivity, "app", status);
            client.f();
        }

        public VersionCheckTask(v5.e_2 e_2Var, GearSelectWatchBGActivity gearSelectWatchBGActivity) {
            this.client = e_2Var;
            this.activity = gearSelectWatchBGActivity;
        }
    }
