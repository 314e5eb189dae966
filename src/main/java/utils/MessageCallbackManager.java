/*
 * Routes named messages to listeners through a lazily created singleton that maps each name to an
 * Android Handler. bindMessage stores a Handler that calls its listener when the message's msgname
 * entry matches; sendMessage finds that Handler by name and posts a Bundle holding the name plus
 * any extra data, so a name is bound before it is sent.
 */
package utils;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

public class MessageCallbackManager {

    private static MessageCallbackManager instance = null;
    HashMap<String, android.os.Handler> messages = new HashMap<String, android.os.Handler>();

    private MessageCallbackManager() {
    }

    public static MessageCallbackManager getInstance() {
        if (instance == null) {
            instance = new MessageCallbackManager();
        }
        return instance;
    }

    public void sendMessage(final String msgName, Bundle data) {

        android.os.Handler h = messages.get(msgName);
        android.os.Message msg = h.obtainMessage();
        Bundle b = new Bundle();
        b.putString("msgname", msgName);
        if (data != null) {
            b.putAll(data);
        }
        msg.setData(b);
        h.sendMessage(msg);
    }

    public void bindMessage(final String msgName, final MessageListener listener) {

        // The no-argument Handler uses the calling thread's Looper, so the listener runs on the
        // thread that called bindMessage.
        android.os.Handler h = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.getData().getString("msgname").equals(msgName)) {
                    listener.onMessageReceive(msg.getData());
                }

            }
        };
        // Binding a name again replaces its Handler, so only the latest listener receives that
        // name.
        messages.put(msgName, h);

        System.out.println("msg size = " + messages.size());

    }

    public void removeMessage(String msgName) {
        messages.remove(msgName);
    }

    public void removeAllMessage() {

        messages.clear();
    }

    public static interface MessageListener {
        public void onMessageReceive(Bundle b);
    }
}
