/*
 * Lets the user open the device's photo or video capture app and keeps a photo result as a Bitmap.
 * onCreate wires both buttons and loads the launcher icon as the default bitmap. A click records
 * which capture was asked for in key and starts it for a result. onActivityResult then checks key
 * to decide whether to replace the bitmap, and key is saved so a result arriving after recreation
 * can still be matched.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class Camera extends Activity implements View.OnClickListener
{
	private Intent i;
	private Button bCamera, bVideo;
	/**
	 * Request code used when starting the photo capture; onActivityResult never checks
	 * requestCode, only key.
	 */
	private static final int cameraData = 0;
	/**
	 * Holds "camera" or "video" once a button is tapped or the saved state is restored; null
	 * before either.
	 */
	private String key;
	private Bitmap bmp;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        
        initialise();
        // A capture may finish after the system recreated this screen, so the key comes back
        // from the saved state.
        if(savedInstanceState != null)
        {
        	key = savedInstanceState.getString("key");
        }
        
        //load logo as default image
        InputStream is = this.getResources().openRawResource(R.drawable.ic_launcher);
        // decodeStream reads the icon stream to its end, so it can be closed right after.
        setBmp(BitmapFactory.decodeStream(is));
        try
        {
        	is.close();
        }
        catch(IOException e)
        {
        	e.printStackTrace();
        }

    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	outState.putString("key", key);
    }
    
    private void initialise()
    {
    	bCamera = (Button)findViewById(R.id.bCameraButton);
    	bVideo = (Button)findViewById(R.id.bVideoButton);
    	
    	bCamera.setOnClickListener(this);
    	bVideo.setOnClickListener(this);
    }
    
    public void onClick(View v)
    {
    	   	
    	switch(v.getId())
    	{
    	case R.id.bCameraButton:
    		//get camera image
    		try
    		{
    			// Set before launching so the result handler knows what was captured; if no app
    			// handles the intent, startActivityForResult throws and the toast is shown
    			// instead.
    			key="camera";
    	    	i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    	    	startActivityForResult(i,cameraData);
    		}
    		catch(Exception e)
    		{
    			Toast.makeText(this , "Sorry, your device does not have a camera" , Toast.LENGTH_SHORT).show();
    		}
    		break;
    		
    	case R.id.bVideoButton:
    		try
    		{
    			key="video";
    			i = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
    			startActivityForResult(i,0);
    		}
    		catch(Exception e)
    		{
    			Toast.makeText(this , "Sorry, your device does not have a Video Camera" , Toast.LENGTH_SHORT).show();
    		}
    		break;
    	default:
    		break;
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		super.onActivityResult(requestCode, resultCode, data);	
    	
		if(resultCode == RESULT_OK)
		{
	    	//set image data
	    	if(key.equals("camera"))
	    	{
	    		// With no output location given, the photo app returns a small thumbnail Bitmap
	    		// under the "data" extra; video results are never read.
	    		this.setBmp( (Bitmap) data.getExtras().get("data"));
	    	}
		}
    }

	public Bitmap getBmp() 
	{
		return bmp;
	}

	public void setBmp(Bitmap bmp) 
	{
		this.bmp = bmp;
	}
}
