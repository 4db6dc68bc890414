/** Stand-in for Brigadier's CommandNode: a literal node with its children, requirement and command. */
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class CommandNode<S> {
    private final String name;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private final Command<S> command;

    public CommandNode(String name, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.requirement = requirement;
        this.command = command;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** A second registration under the same name merges its children into the first. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        // Brigadier keeps the first node, gives it any new command and merges children. Here a
        // second command is dropped, and a first node without a command is replaced.
        if (existing == null || existing.command == null && node.command != null) {
            if (existing != null) {
                node.children.putAll(existing.children);
            }
            children.put(node.name, node);
        } else {
            node.children.values().forEach(existing::addChild);
        }
    }
}
