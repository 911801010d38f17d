/*
 * Shows a list of recent posts with their dates, fetched as JSON from a web timeline. onCreate
 * sets up the views and, only when a network is active, starts the Read task with the JSON keys
 * for text and date. Read fetches and parses the timeline off the UI thread through getTweets and
 * fills sTweets and sDates. Then onPostExecute hands both lists to NewsAdapter and hides the
 * loading text. Without a network the task never runs and the loading text stays.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends Activity implements View.OnClickListener
{
	JSONArray tweets ;
	URL url;
	HttpClient client;
	TextView httpStuff, des;
	ListView twitterLine;
	JSONObject mostRecentTweet;
	ArrayList<String> sTweets, sDates;
	Context c;
	
	private Button done;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Kept so the inner Read task can build NewsAdapter with this activity as its context.
        c = this;
        setContentView(R.layout.twitterlist);
        
		httpStuff = (TextView)findViewById(R.id.tvHttp);
        done = (Button)findViewById(R.id.bDone);
        done.setOnClickListener(this);
        client = new DefaultHttpClient();
        
        //set text
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText("Latest News");
		title.setTypeface(Typeface.createFromAsset(this.getAssets(), "octin sports free.ttf"));
		title.setTextSize(36);
		
		des = (TextView) findViewById(R.id.tvDescription);
		des.setText("Loading...");
        
        sTweets= new ArrayList<String>();
        sDates = new ArrayList<String>();
        twitterLine = (ListView) findViewById(R.id.lvTweets);
        
        if(isConnected())
        {
        	new Read().execute("text", "created_at" );
        }
        
	}
	
    private boolean isConnected()
    {
    	boolean isConnected = false;
    	
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	// getActiveNetworkInfo gives null when no network is active; a network that is still
    	// connecting counts as connected.
    	if(netInfo != null && netInfo.isConnectedOrConnecting())
    	{
    		isConnected = true;
    	}
    	return isConnected;
    }
	
	public JSONArray getTweets(String username)
	{		
		String timeLineAddress = "http://api.twitter.com/1/statuses/user_timeline.json?screen_name=" + username;
		
	    try 
	    {
	    	url = new URL(timeLineAddress);
	    	
	    	URLConnection connection = url.openConnection();
	    	StringBuilder builder = new StringBuilder();
	    	
	    	// Lines are joined without separators, which JSON parsing does not need; the whole
	    	// body is held in memory before parsing.
	    	BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	    	String line;
	    	while((line = reader.readLine()) != null)
	    	{
	    		builder.append(line);
	    	}
	    	reader.close();
	    	try
	    	{
	    		// The parsed array is also kept in the tweets field before being returned.
	    		tweets = new JSONArray(builder.toString());
	    		return tweets;
	    	}
	    	catch (JSONException e)
	    	{
	    		showMarker("aggghhh");
	    		e.printStackTrace();
	    	}
	    	
	        
	    } 
	    catch (MalformedURLException e) 
	    {
		     e.printStackTrace();
		     showMarker("Malf");
	    } 
	    catch (IOException e) 
	    {
		     e.printStackTrace();
		     showMarker("IO");
	    }
	    // Reached only after a failure whose marker has already been shown; callers get null.
	    return null;
	}
	
	/**
	 * Shows a failure marker in httpStuff. getTweets runs off the UI thread, which may not touch
	 * views, so the text is set on the UI thread.
	 */
	private void showMarker(final String marker)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				httpStuff.setText(marker);
			}
		});
	}
	
	public class Read extends AsyncTask<String, Integer, String>
	{
		public String doInBackground(String... keys)
		{
			try
			{
				String username = "exampleuser";
				
				JSONArray myTweets = getTweets(username);
				// Null when the fetch or parse failed; the list then comes up empty.
				if(myTweets == null)
				{
					return "";
				}
				// Each element adds its text and then its date, using keys[0] and keys[1] as
				// passed to execute. A missing key throws JSONException, which ends the loop and
				// keeps the entries added before it.
				for(int i=0; i<myTweets.length(); i++)
				{
					sTweets.add(myTweets.optJSONObject(i).getString(keys[0])); 
	        		sDates.add(myTweets.optJSONObject(i).getString(keys[1])); 
				}
				
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			return "";
		}
		
		protected void onPostExecute(String result)
		{
			// Runs on the UI thread after doInBackground returns, so the lists filled in the
			// background are complete here; after a failure they are empty and an empty list is
			// shown.
			NewsAdapter adapter = new NewsAdapter(c, sTweets, sDates);
			twitterLine.setAdapter(adapter);
			des.setVisibility(View.INVISIBLE);

		}
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.bDone:
			finish();
			break;
		}
	}
}
