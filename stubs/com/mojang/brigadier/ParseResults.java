// Stand-in for brigadier's ParseResults: the parsed line, its source and the node it reached.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final CommandNode<S> node;

    public ParseResults(CommandContext<S> context, StringReader reader, CommandNode<S> node) {
        this.context = context;
        this.reader = reader;
        this.node = node;
    }

    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }

    CommandNode<S> node() {
        return node;
    }
}
