/*
 * Keeps one client-only setting, whether the preview is shown, in a static field that load fills
 * from a properties file in Fabric's config folder and save writes back. setShowPreview changes
 * only memory, so save must follow for a change to outlast the session. load keeps the current
 * value when the file can't be read and uses true when the key is absent.
 */
package dev.eltavex.amethystexcavation;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ExcavationClientConfig {
	private static final String SHOW_PREVIEW = "showPreview";

	private static boolean showPreview = true;

	private ExcavationClientConfig() {
	}

	public static boolean showPreview() {
		return showPreview;
	}

	public static void setShowPreview(boolean value) {
		showPreview = value;
	}

	public static void load() {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file())) {
			properties.load(reader);
		} catch (IOException e) {
			// A missing or unreadable file keeps the default.
			return;
		}
		// parseBoolean gives true only for the text true, ignoring case, so any other stored value
		// turns the preview off.
		showPreview = Boolean.parseBoolean(properties.getProperty(SHOW_PREVIEW, "true"));
	}

	public static void save() {
		Properties properties = new Properties();
		properties.setProperty(SHOW_PREVIEW, Boolean.toString(showPreview));
		try {
			Files.createDirectories(file().getParent());
			try (Writer writer = Files.newBufferedWriter(file())) {
				properties.store(writer, null);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve(AmethystExcavation.MOD_ID + ".properties");
	}
}
