// Stand-in for brigadier's CommandDispatcher: a literal command tree that parses and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public ParseResults<S> parse(String command, S source) {
        CommandNode<S> node = root;
        // Only literal children are matched, word by word; brigadier also parses argument nodes
        // and leaves the reader where parsing stopped.
        for (String word : command.trim().split(" +")) {
            node = node == null ? null : node.getChild(word);
        }
        return new ParseResults<>(new CommandContext<>(source), new StringReader(command), node);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        CommandNode<S> node = parse.node();
        if (node == null || node == root || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + parse.getReader().getString());
        }
        return node.getCommand().run(parse.getContext());
    }

    public int execute(String command, S source) throws CommandSyntaxException {
        return execute(parse(command, source));
    }
}
