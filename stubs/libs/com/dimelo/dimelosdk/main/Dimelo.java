// Stand-in for the Dimelo/RingCentral chat SDK: takes the chat settings it is given and "opens" the chat by applying the appearance and telling the listener; no chat service is contacted.
package com.dimelo.dimelosdk.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.util.Map;
import java.util.UUID;

public class Dimelo {

    /** Key a push's data must carry to be a chat push that the SDK consumes. */
    private static final String CHAT_PUSH_KEY = "dimelo";

    private static Dimelo instance;

    private final String installationIdentifier;
    private OnActivitySetupAppearenceListener appearanceListener;
    private DimeloListener listener;

    private Dimelo(Context context) {
        // One id for each installation, kept across starts.
        SharedPreferences prefs = context.getSharedPreferences("dimelo", Context.MODE_PRIVATE);
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).apply();
        }
        installationIdentifier = id;
    }

    public static Dimelo setup(Context context) {
        instance = new Dimelo(context.getApplicationContext());
        return instance;
    }

    public static boolean isInstantiated() {
        return instance != null;
    }

    public static Dimelo getInstance() {
        return instance;
    }

    /** Returns true when the push is a chat push (its data has the key "dimelo"); other pushes are left to the app. */
    public static boolean consumeReceivedRemoteNotification(Context context, Map<String, String> data, DimeloListener listener) {
        return data != null && data.containsKey(CHAT_PUSH_KEY);
    }

    /** The chat service's account and user settings: there is no chat service here to hand them to. */
    public void initWithApiKey(String apiKey, String domainName, DimeloListener listener) { }

    public void setUserIdentifier(String userIdentifier) { }

    public void setUserName(String userName) { }

    public void setJwt(String jwt) { }

    public void setDeviceToken(String deviceToken) { }

    public String getInstallationIdentifier() {
        return installationIdentifier;
    }

    public void setOnActivitySetupAppearenceListener(OnActivitySetupAppearenceListener listener) {
        this.appearanceListener = listener;
    }

    public void setDimeloListener(DimeloListener listener) {
        this.listener = listener;
    }

    /** "Opens" the chat screen: its appearance is set up and the listener is told. */
    public void openRcActivity(Context context) {
        if (appearanceListener != null) appearanceListener.onActivitySetupAppearence(new Appearance());
        if (listener != null) listener.onOpen(this);
    }

    /** Told when the chat screen opens and closes. */
    public static class DimeloListener {
        public void onOpen(Dimelo dimelo) { }

        public void onClose(Dimelo dimelo) { }
    }

    public interface OnActivitySetupAppearenceListener {
        void onActivitySetupAppearence(Appearance appearance);
    }

    /** The chat screen's colours, font and back image, set by the app when the screen opens. */
    public static class Appearance {
        private int userMessageTextColor;
        private int userMessageBackgroundColor;
        private int agentMessageTextColor;
        private int agentMessageBackgroundColor;
        private int navigationBarItemTintColor;
        private int navigationBarTitleColor;
        private int backToAllChatsImage;
        private Typeface messageFont;

        public int getUserMessageTextColor() { return userMessageTextColor; }
        public void setUserMessageTextColor(int color) { userMessageTextColor = color; }
        public int getUserMessageBackgroundColor() { return userMessageBackgroundColor; }
        public void setUserMessageBackgroundColor(int color) { userMessageBackgroundColor = color; }
        public int getAgentMessageTextColor() { return agentMessageTextColor; }
        public void setAgentMessageTextColor(int color) { agentMessageTextColor = color; }
        public int getAgentMessageBackgroundColor() { return agentMessageBackgroundColor; }
        public void setAgentMessageBackgroundColor(int color) { agentMessageBackgroundColor = color; }
        public int getNavigationBarItemTintColor() { return navigationBarItemTintColor; }
        public void setNavigationBarItemTintColor(int color) { navigationBarItemTintColor = color; }
        public int getNavigationBarTitleColor() { return navigationBarTitleColor; }
        public void setNavigationBarTitleColor(int color) { navigationBarTitleColor = color; }
        public void setBackToAllChatsImage(int drawableRes) { backToAllChatsImage = drawableRes; }
        public Typeface getMessageFont() { return messageFont; }
        public void setMessageFont(Typeface font) { messageFont = font; }
    }
}
