package listener;

import java.util.List;

/** Told once messages were forwarded: to which chats, and which message. */
public interface OnForwardSuccessListener {
    void onForwardSuccess(List<String> sessionIds, String messageId);
}
