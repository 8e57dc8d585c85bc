/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.export.util.CommandLineAbstract (not
 * to be had here): the base of the command line tools. It parses the arguments, prints the header
 * and hands the parsed line on.
 */
package com.hp.systinet.platform.lifecycle.export.util;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public abstract class CommandLineAbstract {

    /** The usage line of the tool. */
    protected String syntax;

    protected Options options = new Options();

    /** Parses the arguments and hands them on to {@link #process(CommandLine)}. */
    public void process(String[] args) {
        try {
            process(new DefaultParser().parse(options, args));
        } catch (ParseException e) {
            printHeader();
            println(e.getMessage());
            help();
        }
    }

    /** Prints the header; subclasses go on with the parsed line. */
    protected void process(CommandLine line) {
        printHeader();
    }

    /** Prints the usage from the syntax and the options. */
    public void help() {
        new HelpFormatter().printHelp(syntax, options);
    }

    public void println(String text) {
        System.out.println(text);
    }

    public abstract void printHeader();
}
