/*
 * Shows the settings page for the floating card: a check box stores the "start" flag and starts or
 * stops the Fgs service, two buttons open the background and icon colour dialogs, and the save
 * button stores the size, radius and tran fields. onCreate fills every control from Settings
 * before any listener can run, and each handler writes through that same Settings object.
 */
package com.ralrefen.fgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Turns the floating button on and off and sets its look. A change shows the next time the
 * button is shown.
 */
public class MainActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	private Settings settings;
	private EditText size;
	private EditText radius;
	private EditText tran;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		settings = new Settings(this);
		CheckBox start = (CheckBox) findViewById(R.id.start);
		// The stored state is set before the listener is attached, so restoring it neither fires
		// onCheckedChanged nor starts or stops the service.
		start.setChecked(settings.getBooleanpreferences("start", false));
		start.setOnCheckedChangeListener(this);
		findViewById(R.id.background_colour).setOnClickListener(this);
		findViewById(R.id.icon_colour).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		size = (EditText) findViewById(R.id.size);
		radius = (EditText) findViewById(R.id.radius);
		tran = (EditText) findViewById(R.id.tran);
		size.setText(settings.getStringpreferences("size", ""));
		radius.setText(settings.getStringpreferences("radius", ""));
		tran.setText(settings.getStringpreferences("tran", ""));
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		settings.saveBooleanpreferences("start", isChecked);
		if(isChecked)
		{
			startService(new Intent(this, Fgs.class));
		}
		else
		{
			stopService(new Intent(this, Fgs.class));
		}
	}

	@Override
	public void onClick(View view)
	{
		if(view.getId() == R.id.background_colour)
		{
			new ColorPicker(this).display();
		}
		else if(view.getId() == R.id.icon_colour)
		{
			new ColorPicker2(this).display();
		}
		else
		{
			// The card parses every stored value as a number, so an empty field stores nothing.
			saveIfSet("size", size);
			saveIfSet("radius", radius);
			saveIfSet("tran", tran);
		}
	}

	private void saveIfSet(String key, EditText field)
	{
		// Trimming makes a field of only spaces count as empty, so that field keeps its earlier
		// stored value.
		String text = field.getText().toString().trim();
		if(text.length() > 0)
		{
			settings.saveStringpreferences(key, text);
		}
	}
}
