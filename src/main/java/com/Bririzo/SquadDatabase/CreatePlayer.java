/*
 * Collects a new player's details on a form and returns them to the calling activity as a
 * serialized Player in the result Intent, under the key "player". initialise binds the views and
 * fills the squad number spinner with numbers that no stored player holds. The contacts button
 * launches a contact picker, and its result prefills the name and email fields. Submit runs
 * getPlayerFromTextFields, which validates through testStrings and returns null on failure.
 * EditPlayer subclasses this activity and relies on the view fields that initialise assigns.
 */
package com.Bririzo.SquadDatabase;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class CreatePlayer extends Activity implements View.OnClickListener {

	/**
	 * Package-visible so EditPlayer can read, fill and hide these views after initialise has
	 * assigned them.
	 */
	EditText lastName, name, phoneNumber, emailAddress, houseNumber, postcode;
	Button submit, cancel, contacts;
	Spinner positionSpinner, squadNumberSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createplayer);
		initialise();
	}

	/**
	 * Initialises the EditText, TextView, Buttons and spinners. Also adds an
	 * Array adapter to the squadNumber spinner that only allows for use of
	 * squad numbers that player(s) are not assigned to.
	 * 
	 * Also sets up the onClickListeners for Submit, Cancel and Contacts
	 * buttons.
	 */

	public void initialise() {
		initialiseTextViews();

		submit = (Button) findViewById(R.id.bSubmitPlayer);
		cancel = (Button) findViewById(R.id.bCancelPlayer);
		name = (EditText) findViewById(R.id.etName);
		emailAddress = (EditText) findViewById(R.id.etEmail);
		phoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
		houseNumber = (EditText) findViewById(R.id.etHouseNumber);
		lastName = (EditText) findViewById(R.id.etSurname);
		postcode = (EditText) findViewById(R.id.etPostcode);
		tvSquadNumber = (TextView) findViewById(R.id.tvSquadNumber);
		positionSpinner = (Spinner) findViewById(R.id.spinnerPosition);
		contacts = (Button) findViewById(R.id.bGetContactFromContacts);

		// The database has to be opened before getUsedSquadNumbers is queried; it is closed again
		// once the spinner numbers are built.
		SquadDatabase entry = new SquadDatabase(this);

		entry.open();
		ArrayList<String> usedNumbers = entry.getUsedSquadNumbers();
		squadNumberSpinner = (Spinner) findViewById(R.id.spinnerNumber);

		ArrayList<String> unusedNumbers = new ArrayList<String>();
		ArrayList<String> alNumbers = new ArrayList<String>();

		// Candidates are the strings "0" to "24", but the filter loop starts at index 1, so 0 is
		// never offered. For example, with "3" and "7" in use the spinner lists 1, 2, 4–6 and
		// 8–24, which is 22 entries.
		for (int i = 0; i < 25; i++)
			alNumbers.add(new String("" + i));

		for (int i = 1; i < alNumbers.size(); i++) {
			boolean found = false;
			for (int j = 0; j < usedNumbers.size(); j++) {
				if (alNumbers.get(i).equals(usedNumbers.get(j)))
					found = true;
			}
			if (found == false)
				unusedNumbers.add(alNumbers.get(i));
		}

		String[] numbers = new String[unusedNumbers.size()];

		// ArrayAdapter is given a plain array, so the filtered list is copied into one of the same
		// length.
		for (int i = 0; i < numbers.length; i++)
			numbers[i] = unusedNumbers.get(i);

		entry.close();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, numbers);
		
		squadNumberSpinner.setAdapter(adapter);

		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		contacts.setOnClickListener(this);

	}

	/**
	 * Request code sent with the contact picker Intent and matched again in onActivityResult.
	 */
	private static final int PICK_CONTACT = 123;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PICK_CONTACT:
			String name = "";
			if (resultCode == Activity.RESULT_OK) {
				// The picked contact's id is the last segment of the returned URI. It selects that
				// contact's email rows, and only the first row supplies both the email and the
				// display name.
				Uri contactData = data.getData();
				String id = contactData.getLastPathSegment();		
				Cursor cursor = getContentResolver().query(Email.CONTENT_URI, null,
				        Email.CONTACT_ID + "=?",
				        new String[]{id}, null);
				int nameIdx = cursor.getColumnIndex(Email.DISPLAY_NAME);
				int emailIdx = cursor.getColumnIndex(Email.DATA);
				
				if (cursor.moveToFirst()) {
				   String email = cursor.getString(emailIdx);
				   name = cursor.getString(nameIdx);
				   emailAddress.setText(email);
				}
				cursor.close();
				
				// A display name of exactly two words is split into first and last name, so "Jane
				// Smith" gives Jane and Smith. Any other count, such as three words, goes whole
				// into the first-name field. With no email row, name stays "" and the first-name
				// field is cleared.
				String[] splitNames = name.split(" ");
				if(splitNames.length == 2)
				{
					lastName.setText(splitNames[1]);
					this.name.setText(splitNames[0]);
				}
				else
					this.name.setText(name);
			}

		// The PICK_CONTACT case has no break and falls through to here, which only breaks.
		default:
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bSubmitPlayer:
			try {
				Player p;
				p = getPlayerFromTextFields();
				// When validation fails p is null, so this call throws NullPointerException. The
				// catch below absorbs it and the activity stays open so the fields can be
				// corrected.
				if (!p.equals(null)) {
					Intent i = new Intent();
					Bundle player = new Bundle();
					player.putSerializable("player", p);
					i.putExtras(player);
					// The caller receives the new Player only through this result; finish then
					// returns control to it.
					setResult(Activity.RESULT_OK, i);
					finish();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;

		case R.id.bCancelPlayer:
			finish();
			break;

		// Opens the system contact picker; the chosen contact comes back through onActivityResult
		// with PICK_CONTACT.
		case R.id.bGetContactFromContacts:
			Intent intent = new Intent(Intent.ACTION_PICK,
					Contacts.CONTENT_URI);
			startActivityForResult(intent, PICK_CONTACT);
		}
	}

	/**
	 * Builds a Player from the details in the text fields and spinners on
	 * screen. Returns null if any of the mandatory fields are empty or no squad number is free.
	 */

	public Player getPlayerFromTextFields() {

		String playerFirstName, playerLastName, playerEmail;
		String playerNumber, playerHouseNumber, playerPostcode;
		String playerPosition, sPlayerSquadNumber;

		Player player;

		playerFirstName = name.getText().toString();
		playerLastName = lastName.getText().toString();
		playerEmail = emailAddress.getText().toString();
		playerNumber = phoneNumber.getText().toString();
		playerHouseNumber = houseNumber.getText().toString();
		playerPostcode = postcode.getText().toString();

		playerPosition = (String) positionSpinner.getSelectedItem();
		sPlayerSquadNumber = (String) squadNumberSpinner.getSelectedItem();

		boolean isOk = testStrings(playerFirstName, playerLastName, playerEmail,
				playerNumber, playerHouseNumber, playerPostcode, playerPosition);

		if (isOk && sPlayerSquadNumber != null) {
			// Spinner items are the digit strings built in initialise, so any selected item
			// parses. With every number taken nothing is selected and no player is built.
			int playerSquadNumber = Integer.parseInt(sPlayerSquadNumber);
			player = new Player(playerFirstName, playerLastName, playerPosition,
					playerSquadNumber, playerNumber, playerEmail, playerPostcode,
					playerHouseNumber);
		} else
			player = null;

		return player;
	}

	/**
	 * Labels beside the input fields; testStrings recolours them to show which mandatory field is
	 * empty.
	 */
	TextView tvFirstName, tvLastName, tvPhoneNumber, tvEmail, tvHouseNumber,
			tvPostcode, tvSquadNumber;

	public void initialiseTextViews() {
		tvEmail = (TextView) findViewById(R.id.tvEmailAddress);
		tvFirstName = (TextView) findViewById(R.id.tvName);
		tvLastName = (TextView) findViewById(R.id.tvLastName);
		tvHouseNumber = (TextView) findViewById(R.id.tvHouseNumber);
		tvPostcode = (TextView) findViewById(R.id.tvPostcode);
		tvPhoneNumber = (TextView) findViewById(R.id.tvEmailAddress);
	}

	private boolean testStrings(String playerFirstName, String playerLastName,
			String playerEmail, String playerNumber, String playerHouseNumber,
			String playerPostcode, String playerPosition) {

		// Only first name, last name and email are checked; the phone, house number, postcode and
		// position arguments are accepted but not tested. Each check runs whatever the earlier
		// ones found, so every empty field is flagged and toasted in one pass. A filled field has
		// its label reset to white.
		boolean isOk = true;

		if (playerFirstName.equals("")) {
			tvFirstName.setTextColor(this.getResources().getColor(
					R.color.loss));
			isOk = false;
			Toast.makeText(this, "First name is a mandatory field!",
					Toast.LENGTH_SHORT).show();
		} else {
			tvFirstName.setTextColor(Color.WHITE);
		}

		if (playerLastName.equals("")) {
			tvLastName.setTextColor(this.getResources().getColor(
					R.color.loss));
			isOk = false;
			Toast.makeText(this, "Last name is a mandatory field!",
					Toast.LENGTH_SHORT).show();
		} else {
			tvLastName.setTextColor(Color.WHITE);
		}

		if (playerEmail.equals("")) {
			tvEmail.setTextColor(this.getResources().getColor(
					R.color.loss));
			isOk = false;
			Toast.makeText(this, "E-mail address is a mandatory field!",
					Toast.LENGTH_SHORT).show();
		} else {
			tvEmail.setTextColor(Color.WHITE);
		}

		return isOk;
	}
}
