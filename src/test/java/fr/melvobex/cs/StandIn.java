package fr.melvobex.cs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

/**
 * The stand-in server of one test JVM: it loads the plug-in from target/classes the way the start
 * command loads the jar, with the Burger setting pointed at the stand-in page.
 */
final class StandIn {

    static final File ROOT;
    static final StandInServer SERVER;
    static final String ENABLE_OUTPUT;
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    static {
        try {
            ROOT = Files.createTempDirectory("carousel").toFile();
            File config = config();
            config.getParentFile().mkdirs();
            Files.writeString(config.toPath(), "burgerSite: " + new File("stubs/burger").toURI() + "\n");
            SERVER = new StandInServer(ROOT, new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
            SERVER.load(new File("target/classes"));
            ENABLE_OUTPUT = OUTPUT.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private StandIn() {
    }

    static File config() {
        return new File(ROOT, "plugins/CarouselSelector/config.yml");
    }

    static String configText() {
        try {
            return Files.readString(config().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Types the lines, runs ticks until they are all handled, and gives what was printed meanwhile.
     */
    static synchronized String run(String... lines) {
        OUTPUT.reset();
        for (String line : lines) {
            SERVER.input(line);
        }
        SERVER.drain();
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    /**
     * The id of the entity that a "look" in the output shows with this name, colour codes aside.
     */
    static int idOf(String output, String name) {
        for (String line : output.split("\n")) {
            if (line.replaceAll("\u00a7.", "").contains(" named \"" + name + "\"")) {
                return Integer.parseInt(line.split(" ")[2]);
            }
        }
        throw new AssertionError("No entity named " + name + " in\n" + output);
    }

    static void editConfig(String key, String value) {
        try {
            Files.writeString(config().toPath(), configText().replaceAll("(?m)^" + key + ":.*$", key + ": " + value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
