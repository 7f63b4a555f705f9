/*
 * Downloads an HTML page whose address is the configured "burgerSite" base followed by the server
 * version and ".html". It reads the page line by line until a line names the entity type and
 * "Metadata", then parses numbers from that line into an int array. The array is cached per
 * EntityType. initialize must run before getIdentifiers, because until then, or after a failed
 * fetch, the lookup returns null. A failure is only reported on the console.
 */
package fr.melvobex.cs.utils;

import fr.melvobex.cs.CarouselSelectorAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BurgerSniffer {

	private final String webSite;
	private final String version;
	private final Map<EntityType, int[]> identifiers;

	public enum EntityType {
		ARMOR_STAND("Armor Stand");

		private final String type;

		private EntityType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	public BurgerSniffer() {
		this.version = CarouselSelectorAPI.getInstance().getServerVersion();
		this.webSite = CarouselSelectorAPI.getInstance().getConfig().getString("burgerSite")+version+".html";
		this.identifiers = new HashMap<EntityType, int[]>();
	}

	public void initialize() {
		try {
			// putIfAbsent keeps the first result, so a repeated initialize does not refetch over
			// it.
			identifiers.putIfAbsent(EntityType.ARMOR_STAND, retreiveIdentifiers(EntityType.ARMOR_STAND));
		} catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"CarouselSelector identifiers were not found for this version. " + ChatColor.YELLOW + "\nPlease report this error to the creator of the plugin.");
		}
	}

	public int[] getIdentifiers(EntityType type) {
		return identifiers.get(type);
	}

	public int[] retreiveIdentifiers(EntityType type) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(webSite).openConnection().getInputStream()))) {
			String line = null;
			boolean interrupted = false;
			// If no line matches, readLine returns null at end of stream and the contains call
			// throws, so the fetch fails.
			while(!interrupted) {
				line = reader.readLine();
				if(line.contains(type.getType()) && line.contains("Metadata")) {
					interrupted = true;
				}
			}
			Document doc = Jsoup.parseBodyFragment(line);
			Element rawNumber = doc.selectFirst("dd");
			Elements loadedNumbers = doc.select("li");
			// Slot 0 holds the first dd element's text, and each li value attribute fills the next
			// slot, so three li elements give an array of four.
			int[] index = new int[loadedNumbers.size()+1];
			index[0] = Integer.parseInt(rawNumber.text());
			for(int i = 0; i < loadedNumbers.size(); i++) {
				String stringNumber = loadedNumbers.get(i).attr("value").intern();
				index[i+1] = Integer.parseInt(stringNumber);
			}
			return index;
		} catch(Throwable e) {
			// The original throwable is rethrown unchanged, and the RuntimeException return type
			// only lets this line be written as a throw.
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
