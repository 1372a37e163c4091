package com.alderia.nasutility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Posts ident, navi_key and queued key=value pairs to /smartnavi.php, then parses the
 * pipe-separated reply into navi_reply.
 */
public class navi_ConnEngine
{
        private final String VERSION = "1.0.0.2";

        public URL url;                 // URL address
        public String ip;               // IP address (url in text form)
        public String username;         // Login user
        public String password;         // Login pwd (optional)
        public String ident;
        public String navi_key = "0";
        public String navi_ip = "0";
        public int navi_result = 0;
        public int navi_count = 0;

        private final String URL_TIMEOUT = "5000";  // timeout in ms

        public Hashtable navi_send = new Hashtable();
        public Hashtable navi_reply = new Hashtable();
        public Hashtable navi_replyall = new Hashtable();

        private OutputStream output_stream;
        private HttpURLConnection url_con;

        private static int NO_OPTION    = 1;
        private static int YES_OPTION   = 0;

        private int debug = NO_OPTION;
        private File debugFile = null;

        /**
         * The timeouts are JVM-wide system properties, so they apply to every URL connection in the
         * process.
         */
        public navi_ConnEngine()
        {
            // Set connection and read timeouts
            System.setProperty("sun.net.client.defaultConnectTimeout", URL_TIMEOUT);
            System.setProperty("sun.net.client.defaultReadTimeout", URL_TIMEOUT);
        }

        /**
         * Prepare the necessary information to start authenticating
         * @param ip the ip of requesting address
         * @return void
        */
        public void connect(String ip) 
        {
          
            try 
            {                                       
                this.ip = ip;
                // Uses the default HTTP port. A malformed host is swallowed, which leaves the
                // previous url in place.
                url = new URL("http",ip,"/smartnavi.php");
            } 
            catch(Exception e) {};
        }

        /*
         * Prepare the ident info to do the command/request
         * @param ident the requested command/ident
         * @return void
        */
        public void setIdent(String ident)
        {
                this.ident = ident;
        }

        /**
         * Add the data to a structure
         * @param key, the item recognized/connected with the data key=data
         * @param data item value
         * @return void
        */
        public void addData(String key, String data) 
        {
                try                       
                {
                        // A Hashtable rejects null keys or values; the resulting exception is
                        // swallowed, so the pair is dropped. A repeated key overwrites the earlier
                        // value.
                        navi_send.put(key,data);
                } 
                catch(Exception e) {};
        }

        /**
         * Send the POST Data to make request and get reply
         * @param void
         * @return Hashtable, the result of data obtained
        */
        public Hashtable sendRequest() 
        {
                try
                { 
                        // The same navi_reply object is returned on every call, so a caller that
                        // keeps it sees its contents replaced by later requests.
                        navi_reply.clear();
                        navi_result = 0;
                        navi_count = 0;
                
                        String data1 = null;
                        String data2 = null;

                        // [1] Form the parameters, then encode them.
                        String parameters_as_string = "ident=" + ident + "&navi_key=" + navi_key; //ident
                    
                        // Hashtable enumeration order is unspecified, so the parameter order can
                        // vary. Values are appended without URL encoding.
                        Enumeration keys = navi_send.keys();    //add more data
                        while (keys.hasMoreElements()) 
                        {
                                String hkey = (String)keys.nextElement();
                                String hvalue = (String)navi_send.get(hkey);
                                parameters_as_string += "&" + hkey + "=" + hvalue;
                        }

                        System.out.println(parameters_as_string);
                        // Content-Length must count the encoded bytes, not the characters.
                        byte[] parameter_as_bytes = parameters_as_string.getBytes("UTF-8");

                        // [2] Open connection to URL
                        url_con = (HttpURLConnection)url.openConnection();
                        url_con.setDoOutput(true);          // POST is called
                        url_con.setDoInput(true);
                        url_con.setUseCaches(false);

                        // [3] Send POST data stream
                        url_con.setRequestProperty("Content-Length", String.valueOf(parameter_as_bytes.length));
                        output_stream = url_con.getOutputStream();
                        output_stream.write(parameter_as_bytes);
                        output_stream.flush();

                        // [4] Read response from system    
                        InputStream isreader = url_con.getInputStream();
                        int temp;
                        
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                        temp = isreader.read();
                        // Reading stops at end of stream or at the first byte 4; anything after
                        // that byte is left unread.
                        while ((temp >= 0)&&(temp!=4))
                        {
                                byteBuffer.write(temp);
                                temp = isreader.read();
                        }

                        String line = new String(byteBuffer.toByteArray(), "UTF-8");
                        byteBuffer.close();
                        System.out.println(line);
                        // For example, "result=0|a=1|b" sets navi_result to 0 and maps a to 1. The
                        // "b" field has no '=', so it is skipped.
                        String[] result = line.split("\\|");

                        // Each field is parsed once, so navi_count is the number of non-result
                        // fields.
                                for(int i=0;i<result.length;i++)    
                                {
                                        if(result[i].indexOf("=") != -1)
                                        {
                                                data1 = result[i].substring(0,result[i].indexOf("="));
                                                data2 = result[i].substring(result[i].indexOf("=")+1);
                                        }
                                        else
                                                continue;
                                        
                                        if(data1.equals("result"))
                                        {
                                                navi_result = Integer.parseInt(data2);
                                        }
                                        else
                                        {
                                                //Parse info - Add result item
                                                navi_count++;

                                                if(data1.equals(""))
                                                        navi_reply.put(data2,"");
                                                else
                                                        navi_reply.put(data1,data2);
                                        }
                                }

                        isreader.close();
                        output_stream.close();
                }
                catch(Exception e) 
                {
                        e.printStackTrace();
                        System.out.println("Some errors happened in Utility API===================");
                        // 44 marks any failure, and navi_reply may still hold entries parsed
                        // before the error.
                        navi_result = 44;
                }
                finally
                {
                        // Queued data is cleared even on failure, so the next request starts
                        // empty, and the connection is released.
                        navi_send.clear();
                        if(url_con != null)
                                url_con.disconnect();
                }

                return navi_reply;
        }
        
        /**
         * Translate the result of get request
         * @param line string to be matched with protocol
         * @return Hashtable, the result of items
        */
        public Hashtable getResult(String line)
        {
                try
                {
                        navi_reply.clear();
                        navi_result = 0;
                        navi_count = 0;

                        // Fields are separated by tildes, and parsing stops at the first empty
                        // field: "a=1~~b=2" yields only a.
                        String result[] = line.split("~");

                        for(int i=0; i<result.length; i++)
                        {
                                if(result[i].equals(""))
                                        break;

                                // A field without '=' throws here; the catch sets 44 and keeps the
                                // entries already added.
                                String data1 = result[i].substring(0,result[i].indexOf("="));
                                String data2 = result[i].substring(result[i].indexOf("=")+1);

                                //Parse info - add result item
                                navi_count++;
                                
                                // A field with an empty name is counted but not stored.
                                if(!data1.equals(""))
                                        navi_reply.put(data1,data2);

                                // This prints only when debug exceeds 1; NO_OPTION is 1, so it
                                // stays silent at the default setting.
                                if(debug > 1)
                                        System.out.println(data1 + " " + data2);
                        }
                }
                catch(Exception e)
                {
                        navi_result = 44;
                }

                return navi_reply;
        }
        
}
