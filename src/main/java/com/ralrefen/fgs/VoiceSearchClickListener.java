package com.ralrefen.fgs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class VoiceSearchClickListener implements View.OnClickListener {
    private final Context context;

    VoiceSearchClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an Activity. Any
        // start failure, such as the search app being absent, ends in a short toast.
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addFlags(268435456);
            intent.setClassName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.VoiceSearchActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Can not find google search app", 0).show();
        }
    }
}
