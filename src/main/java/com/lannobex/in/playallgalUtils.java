/*
 * Copies an input stream to an output stream in 1024-byte chunks until end of stream.
 */
package com.lannobex.in;

import java.io.InputStream;
import java.io.OutputStream;

public class playallgalUtils {

    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){
            // Any read or write failure is rethrown unchecked; neither stream is closed here.
            throw new RuntimeException(ex);
        }
    }
}
