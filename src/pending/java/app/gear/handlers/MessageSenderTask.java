package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import util.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import v6.a2_2;
import v6.v1_2;

public final class MessageSenderTask implements Runnable {
    public final v5.e_2 client;
    public final GearSelectWatchBGActivity activity;
    public final String message;


        @Override
        public final void run() {
            v5.e_2 client = this.client;
            GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
            String message = this.message;
            int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
            h5.o.i(client, "$googleClient");
            h5.o.i(gearSelectWatchBGActivity, "this$0");
            h5.o.i(message, "$message");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            client.b();
            List nodes = ((u6.o) client.g(new a2_2(client)).c()).b();
            h5.o.h(nodes, "result.nodes");
            if (!nodes.isEmpty()) {
                String nodeId = ((u6.n_2) nodes.get(0)).a();
                h5.o.h(nodeId, "nodes[0].id");
                ToastUtil.show(gearSelectWatchBGActivity, "app", "sendMessage nodeId: " + nodeId);
                byte[] bytes = message.getBytes(pa.a_2.a);
                h5.o.h(bytes, "this as java.lang.String).getBytes(charset)");
                String str = ((u6.l_2) client.g(new v1_2(client, nodeId, "/message_path_loading", bytes)).c()).E().b0() ? "sendMessage Message: {" + message + "} sent phone to wear: " + ((u6.n_2) nodes.get(0)).W() : "sendMessage ERROR: failed to send Message:";
                ToastUtil.show(gearSelectWatchBGActivity, "app", str);
            }
            client.f();
        }

        public MessageSenderTask(v5.e_2 e_2Var, GearSelectWatchBGActivity gearSelectWatchBGActivity) {
            this.client = e_2Var;
            this.activity = gearSelectWatchBGActivity;
            this.message = "show";
        }
    }
