/*
 * Converts between a serializable object and a Base64 string by running Java object serialization
 * over an in-memory byte buffer, so objects can be kept as text.
 */
package com.Bririzo.DrawingSurfaces;

import com.Bririzo.AssistantManager.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Class which takes a string and makes it into a serializable object
 * and vice versa.
 */
public class SerializableReaderAndWriter implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The caller casts the returned object, and bytes that are not a Java serialization stream
	 * make ObjectInputStream throw an IOException.
	 */
	public static Object fromString( String serString ) throws IOException , ClassNotFoundException {
		byte[] data = Base64Coder.decode( serString );
		ObjectInputStream dataStream = new ObjectInputStream( 
	                                                    new ByteArrayInputStream(  data  ) );
	    Object o  = dataStream.readObject();
	    return o;
	}

    /** Write the object to a Base64 string. */
    public static String toString( Serializable o ) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream dataStream = new ObjectOutputStream( baos );
        dataStream.writeObject( o );
        // Closing first flushes the object stream, so the whole object is in the buffer before its
        // bytes are read.
        dataStream.close();
        String theString = new String(  Base64Coder.encode( baos.toByteArray()  )  );
        return theString;
    }
}
