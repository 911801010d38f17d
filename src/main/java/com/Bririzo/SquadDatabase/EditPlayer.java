/*
 * Reuses the CreatePlayer form to change an existing player's first name, surname and email.
 * super.onCreate must run first, because initialise assigns the views that are hidden and filled
 * here. The player arrives in the launching Intent under "player". On submit, the edited text is
 * copied into that Player and written back through updatePlayerEntry, without running testStrings
 * and without returning a result to the caller.
 */
package com.Bririzo.SquadDatabase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Bririzo.AssistantManager.R;

public class EditPlayer extends CreatePlayer {
	Player ps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The squad number is not editable here, so its spinner, its label and the contacts button
		// are hidden.
		squadNumberSpinner.setVisibility(View.GONE);
		tvSquadNumber.setVisibility(View.GONE);
		contacts.setVisibility(View.GONE);
		Intent i = getIntent();
		ps = (Player) i.getExtras().getSerializable("player");
		setEditTexts();
	}

	private void setEditTexts() {
		name.setText(ps.getFirstName());
		emailAddress.setText(ps.getEmail());
		lastName.setText(ps.getSurname());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bCancelPlayer:
			finish();
			break;
		case R.id.bSubmitPlayer:
			ps.setName(name.getText().toString());
			ps.setSurname(lastName.getText().toString());
			ps.setParentEmailAddress(emailAddress.getText().toString());

			SquadDatabase entry = new SquadDatabase(this);
			entry.open();
			entry.updatePlayerEntry(ps);
			entry.close();
			finish();
			break;
		}
	}
}
