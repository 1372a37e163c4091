/*
 * Talks to a NAS management script over HTTP. connect probes one of two script paths with a
 * navi_getSysinfo request and checks the reported firmware version. Callers then set an ident, add
 * parameters with addData and call sendRequest, which posts them as a UTF-8 form body and parses
 * the '|'-separated key=value reply into navi_reply, navi_result and navi_count. Three combination
 * idents are assembled here from several single requests into one table of '~'-joined strings,
 * unless the firmware check passed and a navi_key other than "0" is set. navi_send, navi_reply and
 * the result fields are shared instance state, so requests on one engine must not overlap and a
 * reply must be read before the next call replaces it.
 */
package com.alderia.nasutility;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * navi_ConnEngine is a communication engine that provides Navi API functionality.
 */
public class navi_ConnEngine implements NaviConstants {
	private static final boolean DEBUG = false;
	private static final String VERSION ="1.0.0.5";
	public URL url;
	public String ip;
	public String username, password;
	/**
	 * navi_key is sent with every request; the value "0" makes sendRequest build combination
	 * replies locally, and getFolderCombination asks for folder permissions only when the key has
	 * at least two characters.
	 */
	public String ident, navi_key = "0", navi_ip = "0";
	/**
	 * navi_result holds the reply's result= value, or 44 when the request fails or the script is
	 * not found; navi_count counts the other key=value pairs of the last reply.
	 */
	public int navi_result = 0, navi_count = 0;
	/**
	 * Collects the parameters for the next request and is emptied after every sendRequest, whether
	 * it succeeded or not.
	 */
	public Hashtable navi_send = new Hashtable();
	/**
	 * Cleared and refilled by each sendRequest, and a combination call replaces it with a new
	 * table, so callers that keep a reply must copy it first.
	 */
	public Hashtable navi_reply = new Hashtable();
	public Hashtable navi_replyall = new Hashtable();
	private static Hashtable static_navi_reply= new Hashtable();
	private OutputStream output_stream;
	private HttpURLConnection url_con;
	private static int OPTION_NO = 1;
	private static int OPTION_YES = 0;

	/**
	 * Prints whether connect succeeded for the host in the navi.ip system property, then prints
	 * the folder combination table.
	 */
	public static void main(String[] arg) {
		navi_ConnEngine api = new navi_ConnEngine();
		System.out.println("Connected : " + api.connect(System.getProperty("navi.ip", "192.168.204.115")));
		api.setIdent("navi_getFolderCombination");
		System.out.println(api.sendRequest());

	}

	/**
	 * create navi_ConnEngine instance
	 */
	public navi_ConnEngine() {
	}
	
	/**
	 * Script path used by connect instead of probing; null means connect probes the two built-in
	 * paths.
	 */
	private String phpFilename = null;

	/**
	 * set php filename
	 * @param filename
	 *            php filename
	 */
	public void setPHPFilename(String filename) {
		// Adds the leading slash the URL path needs, so "admin/x.php" becomes "/admin/x.php"; a
		// null filename throws here, and the value only takes effect if set before connect.
		if(!filename.startsWith("/")){
			filename = "/" + filename;
		}
		phpFilename = filename;
	}
	
	/** The Constant PHP_4600. */
	private static final String PHP_4600 = "/admin/smartnavi.php";

	/** The Constant PHP_4300. */
	private static final String PHP_4300 = "/smartnavi.php";
	
	/**
	 * Firmware version, part by part, that versionParser compares against for the NS4600 model;
	 * each part is parsed as an integer, so "02" counts as 2.
	 */
	private static final String[] PREFIX_4600_NAVI_VERSION = new String[] {
		"02", "00", "0000", "06" };

	private static final String[] PREFIX_4300_NAVI_VERSION = new String[] {
		"01", "05", "0000", "09" };


	/**
	 * Set by connect from the firmware check; when true and a navi_key is set, combination idents
	 * go straight to the script.
	 */
	boolean hasModifiedPHP=false;
	
	/**
	 * connect.
	 *
	 * @param ip the ip
	 * @return true, if successful
	 */
	public boolean connect(String ip) {
		// A null address fails at once without touching url or ip.
		if (ip == null) {
			return false;
		}		
		try {
			this.ip = ip;
			if(phpFilename != null){
				// With a filename set no probe request is sent, so the version check below sees
				// whatever navi_reply already holds (empty on a new engine) and hasModifiedPHP
				// stays false unless that earlier reply has a version key.
				url = new URL("http", ip, port, phpFilename);
			}
			else{
				url = new URL("http", ip, port, PHP_4300);
				// The probe goes through sendRequest while hasModifiedPHP is still false, but
				// navi_getSysinfo is not a combination ident, so it is really posted.
				setIdent("navi_getSysinfo");				
				sendRequest();		
				// sendRequest records 44 when the script answers not found or any step fails, so
				// in either case the other path is tried next.
				if (navi_result ==44){
					// not found, try the other php location
					url = new URL("http", ip, port, PHP_4600);
					setIdent("navi_getSysinfo");				
					sendRequest();
					if(navi_result ==44)
						return false;
				}	
			}
			// The sysinfo reply's version and prdname decide hasModifiedPHP; a version part that
			// is not a number throws here and makes connect return false.
			String ver = (String)navi_reply.get("version");
			if(ver != null){
				String pdname = (String)navi_reply.get("prdname");
				hasModifiedPHP = versionHandler(ver, pdname);
			}
			else hasModifiedPHP = false;
			
			return true;
		} catch (Exception e) {
			// Any exception, including a malformed URL or version string, reports failure; url and
			// ip may already have been changed.
			return false;
		}
	}

	/** The Constant NS4300N. */
	private final String NS4300N = "NS4300N";

	/** The Constant NS4600. */
	private final String NS4600 = "NS4600";

	/** The Constant NS2300N. */
	private final String NS2300N = "NS2300N";

	/**
	 * Version handler.
	 *
	 * @param ver the ver
	 * @param pdname the pdname
	 * @return true, if successful
	 */
	private boolean versionHandler(String ver, String pdname) {
		// NS4300N and NS2300N share one threshold; any other or missing product name gives false.
		if (NS4300N.equals(pdname) || NS2300N.equals(pdname)) {
			return versionParser(ver, PREFIX_4300_NAVI_VERSION);
		} else 
		if (NS4600.equals(pdname)) {
			return versionParser(ver, PREFIX_4600_NAVI_VERSION);
		}
		return false;
	}

	/**
	 * Version parser.
	 *
	 * @param version the version
	 * @param prefix_ary the parts of the firmware prefix
	 * @return true, if the version is at least the prefix
	 */
	private boolean versionParser(String version, String[] prefix_ary) {
		// Splits on runs of dots and compares each part as an integer against the prefix, and the
		// first unequal part decides. For "1.05.0001.2" against {01,05,0000,09}: 1-1=0, 5-5=0,
		// 1-0=1>0, so true. All parts equal, or a shorter version whose parts all match, also
		// gives true.
		String[] ver_ary = version.split("[.]+");
		for (int i = 0; i < ver_ary.length && i < prefix_ary.length; i++) {
			int diff = Integer.parseInt(ver_ary[i]) - Integer.parseInt(prefix_ary[i]);
			if (diff != 0) {
				return diff > 0;
			}
		}
		return true;
	}
	
	/**
	 * set ident.
	 *
	 * @param s the new ident
	 */
	public void setIdent(String s) {
		ident = s;
	}

	/** tcp port number */
	public static final int PORT_HTTP = 80;
	/**
	 * Read only when connect builds the URL, so setTcpPort must come before connect to take
	 * effect.
	 */
	private int port=PORT_HTTP;
	
	/**
	 * set TCP port number to connect. (if you want to use other port.)
	 * @param port
	 */
	public void setTcpPort(int port) {
		this.port = port;
	}	

	/**
	 * add information data.
	 *
	 * @param key the key
	 * @param data the data
	 */
	public void addData(String key, String data) {
		try {
			// A username parameter is also kept in the username field, besides being sent.
			if(key.equals("username")){
				this.username = data;
			}
			
			// Hashtable rejects null keys and values; the NullPointerException is caught and
			// printed, and nothing is added.
			navi_send.put(key, data);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static final String[] ALLOWED_CACHE_COMMAND = {
		"navi_getSysinfo",
		"navi_getNetwork",
		"navi_getUsers",
		"navi_getGroups",
		"navi_getMembers",
		"navi_getVolumes",
		"navi_getVolumeinfo",
		"navi_getFolders",
		"navi_getShareprotocol",
		"navi_getLDs",
		"navi_getLDinfo",
		"navi_getPDs",
		"navi_getPDinfo",
		"navi_getProtocols",
		"navi_getPluginapps",
		"navi_getNASstatus",
		"navi_getPluginapp",
		"navi_getEvents"
	};
	
	/**
	 * is allowed cache command. 
	 * @param _ident
	 * @return
	 */
	private boolean isAllowedCacheCommand(String _ident){
		if(_ident==null){
			return false;
		}
		
		for(int i =0; i<ALLOWED_CACHE_COMMAND.length;i++){
			if(ALLOWED_CACHE_COMMAND[i].equals(_ident)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * transform data type. 
	 * @param desTable
	 * @param srcObject
	 */
	private void transformDataType(Hashtable desTable, Object srcObject){
		desTable.clear();
		if(srcObject instanceof HashMap){
			HashMap cacheMap = (HashMap)srcObject;
			Iterator it =  cacheMap.keySet().iterator();
			Object key = null;
			while (it.hasNext()) {
				key = it.next();
				desTable.put(key,cacheMap.get(key));
			}
			return;
		}
		if(srcObject instanceof List){
			List cacheList =(List)srcObject;
			for(int i =0 ;i < cacheList.size();i++){
				HashMap tempData = (HashMap)cacheList.get(i);
				desTable.put(String.valueOf(i),tempData);
			}
			return;
		}
		if(srcObject instanceof Vector){
			Vector cacheVector = (Vector)srcObject;
			for(int i=0;i<cacheVector.size();i++){
				Object tempData = cacheVector.get(i);
				desTable.put(String.valueOf(i),tempData);
			}
		}
	}
	
	private static String formEncode(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(s), "UTF-8");
	}
	
	private Hashtable _sendRequest() {
		try {
			static_navi_reply.clear();
			navi_result = 0;
			navi_count = 0;
			String data1 = null;
			String data2 = null;
			StringBuffer buffer = new StringBuffer();
			buffer.append("ident=" + formEncode(ident) + "&" + "navi_key=" + formEncode(navi_key));
			Enumeration keys = navi_send.keys();
			while (keys.hasMoreElements()) {
				String hkey = (String) keys.nextElement();
				String hvalue = (String) navi_send.get(hkey);
				buffer.append("&");
				buffer.append(formEncode(hkey) + "=" + formEncode(hvalue));
			}

			String parameters_as_string = buffer.toString();

			byte[] parameter_as_bytes = parameters_as_string.getBytes("UTF-8");

			url_con = (HttpURLConnection) url.openConnection();
			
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
			while (temp >= 0 && temp != 4) {
				byteBuffer.write(temp);
				temp = isreader.read();
			}
			String line = new String(byteBuffer.toByteArray(), "UTF-8");
			byteBuffer.close();
			String[] result = line.split("\\|"); // split on |
				for (int i = 0; i < result.length; i++) {
					if (result[i].indexOf("=") != -1) {
						data1 = result[i]
								.substring(0, result[i].indexOf("="));
						data2 = result[i].substring(result[i].indexOf("=") + 1);
					} else {
						continue;
					}
					if (data1.equals("result")) {
						navi_result = Integer.parseInt(data2);
					} else {
						navi_count++;
						if (data1.equals("")) {
							static_navi_reply.put(data2, "");
						} else {
							static_navi_reply.put(data1, data2);
						}
					}

				}
			isreader.close();
			output_stream.close();
		} catch (Exception e) {
			e.printStackTrace();
			navi_result = 44;
		} finally {
			navi_send.clear();
			if (url_con != null) url_con.disconnect();
			return static_navi_reply;
		}
	}

	/**
	 * send the request.
	 *
	 * @return the hashtable
	 */
	public Hashtable sendRequest() {
		
		// Combination idents are built locally from several requests unless the firmware check
		// passed and a real navi_key is set; in that case they fall through and are posted like
		// any other ident.
		if(hasModifiedPHP==false || navi_key.equals("0")){
		
			if(ident.equals("navi_getAccountCombination")){
				return getAccountCombination();
			}
			if(ident.equals("navi_getDiskCombination")){
				return getDiskCombination();
			}
			if(ident.equals("navi_getFolderCombination")){
				return getFolderCombination();
			}
		}
		
		try {
			navi_reply.clear();
			navi_result = 0;
			navi_count = 0;
			String data1 = null;
			String data2 = null;
			StringBuffer buffer = new StringBuffer();
			// Builds a form-encoded body with ident and navi_key first, then every pending pair
			// from navi_send in Hashtable order; String.valueOf in formEncode turns a null ident
			// into the text "null".
			buffer.append("ident=" + formEncode(ident) + "&" + "navi_key=" + formEncode(navi_key));
			Enumeration keys = navi_send.keys();
			while (keys.hasMoreElements()) {
				String hkey = (String) keys.nextElement();
				String hvalue = (String) navi_send.get(hkey);
				buffer.append("&");
				buffer.append(formEncode(hkey) + "=" + formEncode(hvalue));
			}

			String parameters_as_string = buffer.toString();

			byte[] parameter_as_bytes = parameters_as_string.getBytes("UTF-8");

			url_con = (HttpURLConnection) url.openConnection();
			
			url_con.setDoOutput(true);
			url_con.setDoInput(true);
			url_con.setUseCaches(false); // use caches(false = no)
			// The length is the byte count of the UTF-8 body, not its character count.
			url_con.setRequestProperty("Content-Length", String
					.valueOf(parameter_as_bytes.length));
			output_stream = url_con.getOutputStream();
			output_stream.write(parameter_as_bytes);
			output_stream.flush();
			InputStream isreader=null;
			try{
				isreader = url_con.getInputStream();
			}catch (FileNotFoundException  e) {
				navi_result = 44;
				return null;
			}
			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

			// read until end of stream or EOT (0x04)
			int temp = isreader.read();
			// Bytes are gathered whole before decoding, so multi-byte UTF-8 characters are not
			// split.
			while (temp >= 0 && temp != 4) {
				byteBuffer.write(temp);
				temp = isreader.read();
			}
			String line = new String(byteBuffer.toByteArray(), "UTF-8");
			byteBuffer.close();
			String[] result = line.split("\\|"); // split on |
				// Each piece is split at its first '=', so values may contain '=', and pieces
				// without '=' are skipped. For "result=0|name=vol1|=disk2": navi_result=0,
				// navi_count=2, and navi_reply gets name=vol1 plus disk2 mapped to the empty
				// string.
				for (int i = 0; i < result.length; i++) {
					if (result[i].indexOf("=") != -1) {
						data1 = result[i]
								.substring(0, result[i].indexOf("="));
						data2 = result[i].substring(result[i].indexOf("=") + 1);
					} else {
						continue;
					}
					// A non-numeric result value throws, which turns the whole reply into result
					// 44.
					if ("result".equals(data1)) {
						navi_result = Integer.parseInt(data2);
					} else {
						navi_count++;
						if ("".equals(data1)) {
							navi_reply.put(data2, "");
						} else {
							navi_reply.put(data1, data2);
						}
					}

				}
			isreader.close();
			output_stream.close();
		} catch (Exception e) {
			System.out.println("Some errors happened in Utility API===================");
			navi_result = 44;
		} finally {
			// Runs in every case: pending parameters are dropped even after a failure, the
			// connection is closed, and navi_reply is returned, possibly only partly filled.
			navi_send.clear();
			if (url_con != null) url_con.disconnect();
			return navi_reply;
		}
	}
	
	/**
	 * Behaves exactly like sendRequest, including the local assembly of combination idents.
	 */
	public Hashtable sendRequestImmediately(){
		return this.sendRequest();
	}

	/**
	 * get the result .
	 *
	 * @param line the line
	 * @return the result
	 */
	public Hashtable getResult(String line) {
		try {
			navi_reply.clear();
			navi_result = 0;
			navi_count = 0;
			// Parses a '~'-separated key=value list into navi_reply without any network call,
			// stopping at the first empty piece. For "a=1~b=2~~c=3" it stores a and b,
			// navi_count=2, and c is never read. A piece without '=' throws, which sets result 44
			// and keeps the pairs parsed so far.
			String[] result = line.split("~");
			for (int i = 0; i < result.length; i++) {
				if (result[i].equals("")) {
					break;
				}
				String data1 = result[i].substring(0, result[i].indexOf("="));
				String data2 = result[i].substring(result[i].indexOf("=") + 1);
				navi_count++;
				// Pieces with an empty key are counted but not stored.
				if (!data1.equals("")) {
					navi_reply.put(data1, data2);
				}
			}
		} catch (Exception e) {
			navi_result = 44;
		}
		return navi_reply;
	}
	
	private void updateCache(){
	};
	
	/**
	 * INTERNAL USE<br>
	 * get version.
	 *
	 * @return the version
	 */
	public static final String getVersion(){
		return VERSION;
	};
	
	/** The Constant for this class navi version getter. */
	static String naviVersion = "navi_getVersion";
	
	/** The Constant NAVI_SEPARATOR. */
	protected final String NAVI_SEPARATOR="~";

	
	/**
	 * get information for the combination panel.
	 * @return Account Management combination parameter.
	 */
	private Hashtable getAccountCombination(){
		Hashtable accResult = new Hashtable();
		// Key "1" holds the users string and "2" the groups string, each shaped "ident=X~k=v~...~"
		// by fillData.
		int key_id=1;
		fillData(key_id++,"navi_getUsers",accResult);
		fillData(key_id++,"navi_getGroups",accResult);
		String group_str=(String) accResult.get("2");
		// Every value in the groups string is taken as a group name. The header piece is
		// recognised by its value navi_getGroups and skipped, so each group yields one
		// navi_getMembers entry from key 3 on.
		String [] g_arr=group_str.split("[~]+");
		for(int i=0;i<g_arr.length;i++){
			String name = g_arr[i].substring(g_arr[i].indexOf("=")+1);
			if(name.equals("navi_getGroups")){
				continue;
			}
			fillData(key_id++,"navi_getMembers","group",name,accResult);
		}
		// navi_reply is replaced, not filled, so earlier references to it keep the last single
		// reply.
		navi_reply=accResult;
		return accResult;
	}
	
	/**
	 * fill data to result
	 * @param key_id key in result table
	 * @param ident ident
	 * @param accResult result container
	 */
	private void fillData(int key_id,String ident,Hashtable accResult){
		// Sends one request and, unless accResult is null, stores the reply flattened as
		// "ident=X~k1=v1~k2=v2~" under key_id as a string; with null the reply is left only in
		// navi_reply for the caller to read.
		this.setIdent(ident);		
		sendRequest();
		if(accResult==null){
			return ;
		}
		StringBuffer buf = new StringBuffer();
		buf.append("ident="+ident);
		buf.append(NAVI_SEPARATOR);
		// Pair order follows Hashtable iteration and is not fixed.
		Iterator it =  navi_reply.keySet().iterator();
		Object key = null;
		while (it.hasNext()) {
			key = it.next();
			buf.append(key + "=" + navi_reply.get(key));
			buf.append(NAVI_SEPARATOR);
		}
		accResult.put(String.valueOf(key_id), buf.toString() );
	}
	
	/**
	 * fill data to result
	 * @param key_id key in result table
	 * @param ident ident
	 * @param cmd_key request parameter key
	 * @param cmd_value request parameter value
	 * @param accResult result container
	 */
	private void fillData(int key_id,String ident,String cmd_key,String cmd_value,Hashtable accResult){
		// The extra parameter is queued in navi_send so it goes out with this request only, and it
		// is written right after the ident piece, making it the second '~' piece.
		this.setIdent(ident);	
		this.addData(cmd_key, cmd_value);
		sendRequest();
		if(accResult==null){
			return ;
		}
		StringBuffer buf = new StringBuffer();
		buf.append("ident="+ident);
		buf.append(NAVI_SEPARATOR);
		buf.append(cmd_key+"="+cmd_value);
		buf.append(NAVI_SEPARATOR);
		Iterator it =  navi_reply.keySet().iterator();
		Object key = null;
		while (it.hasNext()) {
			key = it.next();
			buf.append(key + "=" + navi_reply.get(key));
			buf.append(NAVI_SEPARATOR);
		}
		accResult.put(String.valueOf(key_id), buf.toString() );
	}
	
	/**
	 * get information for the combination panel.
	 *
	 * @return Folder Management combination parameter.
	 */
	private Hashtable getFolderCombination(){
		final String cmd_key = "volume";
		Hashtable fResult = new Hashtable();
		int key_id=1;
		// Key 1 is sysinfo. The volumes request passes null, so its reply is not stored and is
		// only read back from navi_reply, whose values are the volume names.
		fillData(key_id++,"navi_getSysinfo",fResult);		
		fillData(0,"navi_getVolumes",null);
		Iterator it = navi_reply.values().iterator();		
		Vector volume= new Vector();
		while(it.hasNext()){
			volume.add(it.next());
		}
		String value = null;
		Vector folders = new Vector();
		for(int i=0;i<volume.size();i++){
			value = (String)volume.get(i);
			fillData(key_id++,"navi_getFolders",cmd_key,value,fResult);
			// Folder entries start at key 2, so volume i sits at key i+2. The first two pieces of
			// its string are the ident and volume=..., so only later pieces are folder names,
			// taken as the value after '='.
			String temp=(String)fResult.get(String.valueOf(i+2));
			String[] temps = temp.split("[~]+");
			for(int ii=0;ii<temps.length;ii++){
				if(ii>=2)
					folders.add(temps[ii].substring(temps[ii].indexOf("=")+1));
			}
		}
		
		// Permissions are requested only when navi_key has at least two characters; with two
		// volumes holding three folders, the permission entries take keys 4 to 6.
		if(this.navi_key.length()>=2){
			for(int i=0;i<folders.size();i++){
				value = (String)folders.get(i);
				fillData(key_id++,"navi_getPermission","folder",value,fResult);
			}
		}
		navi_reply=fResult;
		return fResult;
	}
	
	/**
	 * get information for the combination panel.
	 * @return Disk Management combination parameter.
	 */
	private Hashtable getDiskCombination(){ 
		final String cmd_key = "volume";
		Hashtable dResult = new Hashtable();
		int key_id=1;
		// Keys follow request order: 1 sysinfo, 2 volumes, one volumeinfo per volume, the LD list,
		// one entry per LD, the PD list and one entry per PD; with two volumes the LD list lands
		// at key 5.
		fillData(key_id++,"navi_getSysinfo",dResult);		
		fillData(key_id++,"navi_getVolumes",dResult);
		// navi_reply still holds the volumes reply here, and its values are the volume names.
		Iterator it = navi_reply.values().iterator();
		String value ;
		Vector volume= new Vector();
		while(it.hasNext()){
			volume.add(it.next());
		}
		for(int i=0;i<volume.size();i++){
			value = (String)volume.get(i);
			fillData(key_id++,"navi_getVolumeinfo",cmd_key,value,dResult);
		}

		fillData(key_id++,"navi_getLDs",dResult);
		// For logical drives the keys of the LD list reply, not its values, are taken as ids.
		it = navi_reply.keySet().iterator();
		Vector lds= new Vector();
		while(it.hasNext()){
			lds.add(it.next());
		}
		for(int i=0;i<lds.size();i++){
			value = (String)lds.get(i);
			fillData(key_id++,"navi_getLDinfo","ldid",value,dResult);
		}		
		
		fillData(key_id++,"navi_getPDs",dResult);
		// Physical drive ids are likewise the keys of the PD list reply.
		it = navi_reply.keySet().iterator();
		Vector pds= new Vector();
		while(it.hasNext()){
			pds.add(it.next());
		}
		for(int i=0;i<pds.size();i++){
			value = (String)pds.get(i);
			fillData(key_id++,"navi_getPDinfo","pdid",value,dResult);
		}
		navi_reply=dResult;
		return dResult;
	}

}
