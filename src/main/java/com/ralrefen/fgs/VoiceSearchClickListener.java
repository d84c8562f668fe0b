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
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. Any start failure,
        // such as the search app being absent, ends in a short toast.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.VoiceSearchActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Can not find google search app", Toast.LENGTH_SHORT).show();
        }
    }
}
