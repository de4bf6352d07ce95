// Stand-in for Minecraft's TranslatableContents: a translation key and its arguments.
package net.minecraft.network.chat.contents;

import java.util.List;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final List<Object> args;

    public TranslatableContents(String key, List<Object> args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public List<Object> getArgs() {
        return args;
    }

    // Without a language loaded the key stands for the text.
    @Override
    public String text() {
        return key;
    }
}
