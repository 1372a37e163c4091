/*
 * Posts an ident, a navi_key and any parameters added with addData to the /smartnavi.php script on
 * the default HTTP port of the host given to connect. It parses the '|'-separated key=value reply
 * into navi_reply, navi_result and navi_count. connect must run first, since sendRequest opens its
 * connection from url. getResult parses a '~'-separated string the same way without a network
 * call. All reply state lives in shared public fields, so each call overwrites what the previous
 * one left.
 */
package com.alderia.nasutility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

public class navi_ConnEngine_1_0_0_2{
	private final String VERSION = "1.0.0.2";
	public URL url;
	public String ip;
	public String username, password;
	public String ident, navi_key="0",navi_ip = "0";
	public int navi_result=0 ,navi_count=0;
	/**
	 * Connect and read timeouts in milliseconds; a request that stalls longer fails with result
	 * 44.
	 */
	private final int URL_TIMEOUT = 5000;
	public Hashtable navi_send = new Hashtable();
	public Hashtable navi_reply = new Hashtable();
	public Hashtable navi_replyall = new Hashtable();
	private OutputStream output_stream;
	private HttpURLConnection url_con;
	private static int NO_OPTION = 1;
	private static int YES_OPTION = 0;
	private int debug=NO_OPTION;
	private File debugFile=null;
	/**
	 * create navi_ConnEngine instance
	 */
	public navi_ConnEngine_1_0_0_2(){
	}
	
	/**
	 * connect
	 * @param ip the ip
	 */
	public void connect(String ip){
		try {
			this.ip=ip;
			// No port is given, so the URL uses the HTTP default; on failure the exception is
			// printed and url keeps its old value.
			url=new URL("http", ip, "/smartnavi.php");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * set ident
	 */
	public void setIdent(String s) {
		ident=s;
	}	
	
	/**
	 * add information data
	 * @param key
	 * @param data 
	 */
	public void addData(String key,String data){
		try{
			// Null keys or values make Hashtable throw; the exception is printed and the pair is
			// dropped.
			navi_send.put(key, data);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String formEncode(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(s), "UTF-8");
	}

	/**
	 * send the request
	 */
	public Hashtable sendRequest(){
		try{
			navi_reply.clear();
			navi_result = 0;
			navi_count = 0;
			String data1 = null;
			String data2 = null;
			StringBuffer buffer = new StringBuffer();
			// ident and navi_key lead the form body, followed by the pending pairs, each
			// URL-encoded as UTF-8.
			buffer.append("ident="+ formEncode(ident)+ "&"
					+ "navi_key=" + formEncode(navi_key));
			Enumeration keys = navi_send.keys();
			while (keys.hasMoreElements()) {
				String hkey = (String) keys.nextElement();			
				String hvalue = (String) navi_send.get(hkey);
				buffer.append("&");
				buffer.append(formEncode(hkey) + "=" + formEncode(hvalue));
			}	
			
			String parameters_as_string = buffer.toString();
			byte[] parameter_as_bytes = parameters_as_string.getBytes("UTF-8");
			
			url_con=(HttpURLConnection)url.openConnection();
			url_con.setConnectTimeout(URL_TIMEOUT);
			url_con.setReadTimeout(URL_TIMEOUT);
			url_con.setDoOutput(true);
			url_con.setDoInput(true);
			url_con.setUseCaches(false); // use caches(false = no)
			url_con.setRequestProperty("Content-Length", String
					.valueOf(parameter_as_bytes.length));
			output_stream = url_con.getOutputStream();
			output_stream.write(parameter_as_bytes);
			output_stream.flush();
			InputStream isreader = url_con.getInputStream();
			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
			
			// read until end of stream or EOT (0x04)
			int temp = isreader.read();
			while(temp>=0&&temp!=4)  {
				byteBuffer.write(temp);
				temp = isreader.read();
			}
			String line=new String(byteBuffer.toByteArray(),"UTF-8");
			byteBuffer.close();
			String[] result = line.split("\\|"); // split on |
				for(int i=0;i<result.length;i++){
					// Each piece is split at its first '='. Pieces with no '=' are ignored,
					// result= sets navi_result, and a piece with an empty key stores its value as
					// a key with an empty value.
					if(result[i].indexOf("=") != -1){
						data1 = result[i].substring(0, result[i].indexOf("="));
						data2 = result[i].substring(result[i].indexOf("=") + 1);
					}else{
						continue;
					}
					if(data1.equals("result")){
						navi_result = Integer.parseInt(data2);
					}else{						
						navi_count++;				
						if(data1.equals("")){ navi_reply.put(data2,""); }
						else { navi_reply.put(data1,data2); }	
					}									
				}
			isreader.close();
			output_stream.close();
		}catch (Exception e) {
			// Any failure, including a timeout, a not-found status or a non-numeric result, sets
			// result 44 without printing.
			navi_result=44;
		} finally {
			// Pending parameters are dropped and the connection is closed whether or not the
			// request worked.
			navi_send.clear(); 
			if (url_con != null) url_con.disconnect();
			return navi_reply;
		}	
	}	
	
	/**
	 * get the result 
	 */
	public Hashtable getResult(String line){
		try{
			navi_reply.clear();
			navi_result = 0;
			navi_count = 0;	
			// Stops at the first empty piece; a piece without '=' throws and sets result 44,
			// keeping the pairs already stored.
			String[] result = line.split("~");
			
			for (int i = 0; i < result.length; i++) {
				if(result[i].equals("")){
					break;
				}					
				String data1 = result[i].substring(0, result[i].indexOf("="));
				String data2 = result[i].substring(result[i].indexOf("=") + 1);
				navi_count++;
				if(!data1.equals("")){ navi_reply.put(data1,data2); }
				if(debug>1)
					System.out.println(data1+" "+data2);
			}						
		}catch (Exception e) {
			navi_result=44;
		} 
		return navi_reply;
	}
	
	
	
}
