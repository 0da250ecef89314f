/*
 * Sends local files to a servlet as multipart HTTP POST requests, one request per parameter map.
 * The constructors create the shared client through open(); close() shuts it down and clears it,
 * so open() must be called again before more uploads. A list upload casts each element to a map
 * and sends them in order, stopping at the first exception.
 */
package com.ralvotra.uploader;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFileUploader
{
    /**
     * Holds host and port, such as "localhost:8080", which is joined into the request URL.
     */
    private String host = null;
    private HttpClient httpclient = null;
    
    public HttpFileUploader(String host) {
        this.host = host;
        open();
    }
    
    public HttpFileUploader() {
        this("localhost:8080");
    }
 
    public void upload(Map map) throws Exception {
        if (!map.containsKey("file")) throw new Exception("'file' key is required in the parameter");
        
        File file = (File)map.get("file");
        String filename = (map.containsKey("filename")? (String)map.get("filename") : file.getName());
        // With no directory key and a file named a.txt, the header becomes ":a.txt".
        String dir = (map.containsKey("directory")? (String)map.get("directory") : "");
            
        HttpPost httppost = new HttpPost("http://" + this.host + "/fileupload/FileUploadServlet");
        // The servlet reads the target directory and file name from this header
        httppost.setHeader("fileinfo", dir + ":" + filename);
            
        MultipartEntity reqEntity = new MultipartEntity();
        reqEntity.addPart("bin", new FileBody(file));
        httppost.setEntity(reqEntity);
        // The response body is discarded; BasicResponseHandler throws for status codes of 300 or
        // above.
        httpclient.execute(httppost, new BasicResponseHandler());
    }
    
    public void upload(List list) throws Exception {
        for (Object o : list) {
            upload((Map)o);
        }
    }
    

    public void open() {
        // Keeps an existing client, so repeated calls reuse it.
        if (this.httpclient == null) {            
            this.httpclient = new DefaultHttpClient();
        }
    }
    
    public void close() {
        // Any exception is swallowed, including a NullPointerException when the client is already
        // closed.
        try {
            this.httpclient.getConnectionManager().shutdown();
            this.httpclient = null;
        }
        catch(Exception e){;}
    }
}
