/*
 * Stand-in for the NAS, a device that no machine here has. It is not its firmware: it keeps a small
 * state in memory and answers each navi_* request that Frame1, ImpcFrame and both engines send,
 * posted to /smartnavi.php (NS4300N, NS2300N) or /admin/smartnavi.php (NS4600), with one line
 * "result=<n>|<key>=<value>|...". Any other path gets 404.
 *
 *   java -cp stubs/target/classes stubs.NasStandIn [port] [model] [firmware] [admin password]
 */
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class NasStandIn implements HttpHandler {
	/** The getters that take no field: navi_all answers one entry for each. */
	static final String[] PLAIN_GETTERS = { "navi_getSysinfo", "navi_getNetwork", "navi_getNASstatus",
		"navi_getEvents", "navi_getUsers", "navi_getGroups", "navi_getVolumes", "navi_getProtocols",
		"navi_getLDs", "navi_getPDs", "navi_getPluginapps" };
	static final List<String> PDS = Arrays.asList("1", "2", "3", "4");

	private final HttpServer server;
	private final String model, firmware, path;
	private final Random random = new Random();
	private String key;
	private final Map<String, String> users = new LinkedHashMap<>();
	private final Map<String, Set<String>> groups = new LinkedHashMap<>();
	private final Map<String, String> volumes = new LinkedHashMap<>();	// volume -> ldid
	private final Map<String, List<String>> ldPds = new LinkedHashMap<>();	// ldid -> pdids
	private final Map<String, String> ldTypes = new HashMap<>();
	private final Map<String, String> folders = new LinkedHashMap<>();	// folder -> volume
	private final Map<String, Map<String, String>> permissions = new HashMap<>();
	private final Map<String, String> protocols = new LinkedHashMap<>();
	private final Map<String, String> apps = new LinkedHashMap<>();
	private final Map<String, String> network = new LinkedHashMap<>();
	private final List<String> events = new ArrayList<>();
	private final Map<String, String> player = new LinkedHashMap<>();

	private NasStandIn(int port, String model, String firmware, String adminPassword) throws IOException {
		this.model = model;
		this.firmware = firmware;
		path = model.equals("NS4600") ? "/admin/smartnavi.php" : "/smartnavi.php";
		users.put("admin", adminPassword);
		ldPds.put("0", new ArrayList<>(PDS.subList(0, 3)));
		ldTypes.put("0", "DATAPROT");
		volumes.put("/VOLUME1", "0");
		folders.put("PUBLIC", "/VOLUME1");
		for (String proto : new String[] { "SMB", "NFS", "AFP", "FTP" })
			protocols.put(proto, proto.equals("SMB") ? "ON" : "OFF");
		apps.put("BT", "ON");
		network.put("hostname", "smartnavi");
		network.put("proto", "dhcp");
		network.put("ip", "127.0.0.1");
		network.put("netmask", "255.0.0.0");
		for (String name : new String[] { "gateway", "dns1", "dns2" })
			network.put(name, "");
		player.put("state", "stopped");
		player.put("track", "1");
		player.put("volume", "50");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static NasStandIn start(int port, String model, String firmware, String adminPassword) throws IOException {
		return new NasStandIn(port, model, firmware, adminPassword);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		NasStandIn nas = start(port, args.length > 1 ? args[1] : "NS4300N", args.length > 2 ? args[2] : "01.05.0000.09",
				args.length > 3 ? args[3] : "ADMIN_PASSWORD");
		System.out.println("NAS stand-in " + nas.model + " " + nas.firmware + " at http://127.0.0.1:" + port + nas.path);
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] reply = "not found".getBytes(StandardCharsets.UTF_8);
		int status = 404;
		if (exchange.getRequestURI().getPath().equals(path)) {
			Map<String, String> fields = new LinkedHashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			String ident = fields.remove("ident");
			String line = answer(ident, fields.remove("navi_key"), fields);
			System.out.println(ident + " " + fields + " -> " + line);
			reply = line.getBytes(StandardCharsets.UTF_8);
			status = 200;
		}
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	private static class Refused extends RuntimeException {
		final int result;

		Refused(int result, String why) {
			super(why);
			this.result = result;
		}
	}

	private static String need(Map<String, String> f, String name) {
		if (!f.containsKey(name))
			throw new Refused(3, "no " + name);
		return f.get(name);
	}

	private static String known(Map<String, ?> table, String name, String what) {
		if (!table.containsKey(name))
			throw new Refused(3, "unknown " + what + " " + name);
		return name;
	}

	private static String fresh(Map<String, ?> table, String name, String what) {
		if (table.containsKey(name))
			throw new Refused(4, what + " " + name + " exists");
		return name;
	}

	private static boolean needsKey(String ident) {
		return String.valueOf(ident).matches("navi_(add|del|set|chg).*|navi_createVolume|navi_expandVolume|navi_locate|navi_getPermission");
	}

	/** Answers one request as the reply line; each change that is done makes one event. */
	String answer(String ident, String sentKey, Map<String, String> f) {
		boolean loggedIn = key != null && key.equals(sentKey);
		StringBuilder line = new StringBuilder();
		try {
			if (needsKey(ident) && !loggedIn)
				throw new Refused(2, "login first");
			line.append("result=0");
			for (Map.Entry<String, String> e : reply(ident, loggedIn, f).entrySet())
				line.append("|" + e.getKey() + "=" + e.getValue());
			if (needsKey(ident) && !ident.equals("navi_getPermission")) {
				StringBuilder event = new StringBuilder(ident);
				for (Map.Entry<String, String> e : f.entrySet())
					if (!e.getKey().contains("password"))
						event.append(" " + e.getKey() + "=" + e.getValue());
				events.add(event.toString());
			}
		} catch (Refused e) {
			line = new StringBuilder("result=" + e.result + "|error=" + e.getMessage());
		}
		return line.toString();
	}

	private Map<String, String> reply(String ident, boolean loggedIn, Map<String, String> f) {
		Map<String, String> r = new LinkedHashMap<>();
		switch (String.valueOf(ident)) {
		case "navi_login":
			if (!need(f, "password").equals(users.get(need(f, "user"))))
				throw new Refused(2, "wrong user or password");
			key = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
			r.put("navi_key", key);
			break;
		case "navi_getSysinfo":
			r.put("prdname", model);
			r.put("version", firmware);
			r.put("hostname", network.get("hostname"));
			break;
		case "navi_getNetwork":
			r.putAll(network);
			break;
		case "navi_setNetwork":
			for (String name : network.keySet())
				if (f.containsKey(name))
					network.put(name, f.get(name));
			break;
		case "navi_getNASstatus":
			r.put("users", String.valueOf(users.size()));
			r.put("volumes", String.valueOf(volumes.size()));
			r.put("lds", String.valueOf(ldPds.size()));
			r.put("freepds", String.valueOf(freePds().size()));
			break;
		case "navi_locate":
			break;
		case "navi_getEvents":
			number(r, events);
			break;
		case "navi_getUsers":
			number(r, users.keySet());
			break;
		case "navi_addUser":
			users.put(fresh(users, need(f, "user"), "user"), need(f, "password"));
			break;
		case "navi_delUser":
			String user = known(users, need(f, "user"), "user");
			users.remove(user);
			for (Set<String> members : groups.values())
				members.remove(user);
			for (Map<String, String> levels : permissions.values())
				levels.remove(user);
			break;
		case "navi_chgPasswd":
			users.put(known(users, need(f, "user"), "user"), need(f, "password"));
			break;
		case "navi_chgUserpasswd":
			if (!need(f, "password").equals(users.get(known(users, need(f, "user"), "user"))))
				throw new Refused(2, "wrong password");
			users.put(f.get("user"), need(f, "newpassword"));
			break;
		case "navi_getGroups":
			number(r, groups.keySet());
			break;
		case "navi_addGroup":
			groups.put(fresh(groups, need(f, "group"), "group"), new LinkedHashSet<>());
			break;
		case "navi_delGroup":
			groups.remove(known(groups, need(f, "group"), "group"));
			break;
		case "navi_getMembers":
			number(r, groups.get(known(groups, need(f, "group"), "group")));
			break;
		case "navi_addMember":
			if (!groups.get(known(groups, need(f, "group"), "group")).add(known(users, need(f, "user"), "user")))
				throw new Refused(4, "member exists");
			break;
		case "navi_delMember":
			if (!groups.get(known(groups, need(f, "group"), "group")).remove(known(users, need(f, "user"), "user")))
				throw new Refused(3, "not a member");
			break;
		case "navi_getVolumes":
			number(r, volumes.keySet());
			break;
		case "navi_getVolumeinfo":
			String volume = known(volumes, need(f, "volume"), "volume");
			r.put("volume", volume);
			r.put("ldid", volumes.get(volume));
			r.put("type", ldTypes.get(volumes.get(volume)));
			r.put("folders", String.valueOf(foldersOn(volume).size()));
			break;
		case "navi_getFolders":
			number(r, foldersOn(known(volumes, need(f, "volume"), "volume")));
			break;
		case "navi_addFolder":
			folders.put(fresh(folders, need(f, "folder"), "folder"), known(volumes, need(f, "volume"), "volume"));
			break;
		case "navi_delFolder":
			if (!need(f, "volume").equals(folders.get(known(folders, need(f, "folder"), "folder"))))
				throw new Refused(3, "folder not on that volume");
			folders.remove(f.get("folder"));
			permissions.remove(f.get("folder"));
			break;
		case "navi_getProtocols":
			r.putAll(protocols);
			break;
		case "navi_setProtocol":
			protocols.put(known(protocols, need(f, "proto"), "protocol"), need(f, "status"));
			break;
		case "navi_getShareprotocol":
			known(folders, need(f, "folder"), "folder");
			for (Map.Entry<String, String> e : protocols.entrySet())
				if (e.getValue().equals("ON"))
					r.put(e.getKey(), "ON");
			break;
		case "navi_getPermission":
			Map<String, String> levels = permissions.get(known(folders, need(f, "folder"), "folder"));
			if (levels != null)
				r.putAll(levels);
			break;
		case "navi_setPermission":
			String folder = known(folders, need(f, "folder"), "folder");
			for (String name : f.keySet())
				if (!name.equals("folder"))
					known(users, name, "user");
			levels = permissions.computeIfAbsent(folder, k -> new LinkedHashMap<>());
			levels.putAll(f);
			levels.remove("folder");
			break;
		case "navi_getLDs":
			for (String ld : ldPds.keySet())
				r.put(ld, volumeOf(ld));
			break;
		case "navi_getLDinfo":
			String ld = known(ldPds, need(f, "ldid"), "LD");
			r.put("ldid", ld);
			r.put("volume", volumeOf(ld));
			r.put("type", ldTypes.get(ld));
			r.put("pds", String.join(",", ldPds.get(ld)));
			break;
		case "navi_getPDs":
			for (String pd : PDS)
				r.put(pd, ldOf(pd) == null ? "free" : "used");
			break;
		case "navi_getPDinfo":
			String pd = need(f, "pdid");
			if (!PDS.contains(pd))
				throw new Refused(3, "unknown PD " + pd);
			String holder = ldOf(pd);
			r.put("pdid", pd);
			r.put("status", holder == null ? "free" : "used");
			if (holder != null)
				r.put("ldid", holder);
			break;
		case "navi_createVolume":
			String type = need(f, "volumetype");
			int n = 0;
			while (ldPds.containsKey(String.valueOf(n)))
				n++;
			int v = 1;
			while (volumes.containsKey("/VOLUME" + v))
				v++;
			ldPds.put(String.valueOf(n), freeOrRefuse());
			ldTypes.put(String.valueOf(n), type);
			volumes.put("/VOLUME" + v, String.valueOf(n));
			r.put("volume", "/VOLUME" + v);
			r.put("ldid", String.valueOf(n));
			break;
		case "navi_expandVolume":
			List<String> free = freeOrRefuse();
			if (ldPds.isEmpty())
				throw new Refused(3, "no LD");
			ld = new ArrayList<>(ldPds.keySet()).get(ldPds.size() - 1);
			ldPds.get(ld).addAll(free);
			r.put("ldid", ld);
			r.put("pds", String.join(",", ldPds.get(ld)));
			break;
		case "navi_delLD":
			ld = known(ldPds, need(f, "ldid"), "LD");
			volume = volumeOf(ld);
			ldPds.remove(ld);
			ldTypes.remove(ld);
			volumes.remove(volume);
			folders.values().removeIf(volume::equals);
			permissions.keySet().retainAll(folders.keySet());
			break;
		case "navi_getPluginapps":
			r.putAll(apps);
			break;
		case "navi_getPluginapp":
			String app = known(apps, need(f, "pluginapp"), "plugin app");
			r.put("pluginapp", app);
			r.put("status", apps.get(app));
			break;
		case "navi_setPluginapp":
			apps.put(known(apps, need(f, "pluginapp"), "plugin app"), need(f, "status"));
			break;
		case "navi_addPluginapp":
			if (!need(f, "volume").equals(folders.get(need(f, "folder"))))
				throw new Refused(3, "no folder " + f.get("folder") + " on " + f.get("volume"));
			String file = need(f, "filename");
			int cut = file.indexOf('_');
			apps.put(fresh(apps, (cut < 0 ? file : file.substring(0, cut)).toUpperCase(), "plugin app"), "ON");
			break;
		case "navi_delPluginapp":
			apps.remove(known(apps, need(f, "pluginapp"), "plugin app"));
			break;
		case "navi_all":
			for (String getter : PLAIN_GETTERS)
				nest(r, getter, null, null, loggedIn);
			break;
		case "navi_getAccountCombination":
			nest(r, "navi_getUsers", null, null, loggedIn);
			nest(r, "navi_getGroups", null, null, loggedIn);
			for (String group : groups.keySet())
				nest(r, "navi_getMembers", "group", group, loggedIn);
			break;
		case "navi_getDiskCombination":
			nest(r, "navi_getSysinfo", null, null, loggedIn);
			nest(r, "navi_getVolumes", null, null, loggedIn);
			for (String name : volumes.keySet())
				nest(r, "navi_getVolumeinfo", "volume", name, loggedIn);
			nest(r, "navi_getLDs", null, null, loggedIn);
			for (String name : ldPds.keySet())
				nest(r, "navi_getLDinfo", "ldid", name, loggedIn);
			nest(r, "navi_getPDs", null, null, loggedIn);
			for (String name : PDS)
				nest(r, "navi_getPDinfo", "pdid", name, loggedIn);
			break;
		case "navi_getFolderCombination":
			nest(r, "navi_getSysinfo", null, null, loggedIn);
			for (String name : volumes.keySet())
				nest(r, "navi_getFolders", "volume", name, loggedIn);
			if (loggedIn)
				for (String name : volumes.keySet())
					for (String inside : foldersOn(name))
						nest(r, "navi_getPermission", "folder", inside, loggedIn);
			break;
		case "navi_impc":
			String[] command = need(f, "command").split(" ");
			String arg = command.length == 2 && command[1].matches("\\d+") ? command[1] : null;
			int track = Integer.parseInt(player.get("track"));
			if (command[0].equals("volume") && arg != null)
				player.put("volume", arg);
			else if (command[0].equals("play") && arg != null) {
				player.put("state", "playing");
				player.put("track", arg);
			} else if (command.length > 1)
				throw new Refused(1, "unknown command");
			else if (command[0].equals("stop") || command[0].equals("pause"))
				player.put("state", command[0].equals("stop") ? "stopped" : "paused");
			else if (command[0].equals("prev") || command[0].equals("next"))
				player.put("track", String.valueOf(command[0].equals("next") ? track + 1 : Math.max(1, track - 1)));
			else
				throw new Refused(1, "unknown command");
			r.putAll(player);
			break;
		default:
			throw new Refused(1, "unknown ident " + ident);
		}
		return r;
	}

	/** Adds the entry "ident=<ident>~[<name>=<value>~]<key>=<value>~..." under the next number. */
	private void nest(Map<String, String> r, String ident, String name, String value, boolean loggedIn) {
		Map<String, String> f = new LinkedHashMap<>();
		StringBuilder entry = new StringBuilder("ident=" + ident + "~");
		if (name != null) {
			f.put(name, value);
			entry.append(name + "=" + value + "~");
		}
		for (Map.Entry<String, String> e : reply(ident, loggedIn, f).entrySet())
			entry.append(e.getKey() + "=" + e.getValue() + "~");
		r.put(String.valueOf(r.size() + 1), entry.toString());
	}

	private static void number(Map<String, String> r, Collection<String> names) {
		for (String name : names)
			r.put(String.valueOf(r.size() + 1), name);
	}

	private List<String> foldersOn(String volume) {
		List<String> names = new ArrayList<>();
		for (Map.Entry<String, String> e : folders.entrySet())
			if (e.getValue().equals(volume))
				names.add(e.getKey());
		return names;
	}

	private String volumeOf(String ld) {
		for (Map.Entry<String, String> e : volumes.entrySet())
			if (e.getValue().equals(ld))
				return e.getKey();
		return "";
	}

	private String ldOf(String pd) {
		for (Map.Entry<String, List<String>> e : ldPds.entrySet())
			if (e.getValue().contains(pd))
				return e.getKey();
		return null;
	}

	private List<String> freePds() {
		List<String> free = new ArrayList<>();
		for (String pd : PDS)
			if (ldOf(pd) == null)
				free.add(pd);
		return free;
	}

	private List<String> freeOrRefuse() {
		List<String> free = freePds();
		if (free.isEmpty())
			throw new Refused(5, "no free PD");
		return free;
	}
}
