/*
 * Command-line tool. The constructor registers -i/--input and -o/--output options with localized
 * text, and main passes the arguments to the inherited process(String[]). process(CommandLine)
 * needs both options; otherwise it prints help. It migrates only if the DAO check on the input
 * path agrees, and then starts the Spring bean factory and calls the migration API with both
 * paths.
 */
package com.hp.systinet.platform.lifecycle.migration;

import com.hp.systinet.platform.lifecycle.export.util.CommandLineAbstract;
import com.hp.systinet.platform.lifecycle.migration.dao.LifecycleMigrationDaoImpl;
import com.hp.systinet.platform.lifecycle.migration.l10n.L10nLifecycleMigration;
import com.hp.systinet.spring.BeanFactoryHelper;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;

/**
 * Command line tool for migration of the governance data to agile lifecycle.
 */
@Deprecated
public class Migrate extends CommandLineAbstract {

        /**
         * Kept as fields so process can read values through each option's short name.
         */
        private Option inputPathOption;
        private Option outputPathOption;

        public Migrate() {
            // syntax and options are inherited fields filled here for the base class's help
            // output.
            syntax = new L10nLifecycleMigration("command_line_syntax_migrate").toString();

            inputPathOption = new Option("i", "input", true, new L10nLifecycleMigration(
                    "command_line_input").getString());
            inputPathOption.setArgName(new L10nLifecycleMigration("command_path").getString());
            options.addOption(inputPathOption);
            outputPathOption = new Option("o", "output", true, new L10nLifecycleMigration(
                    "command_line_output").getString());
            outputPathOption.setArgName(new L10nLifecycleMigration("command_path").getString());
            options.addOption(outputPathOption);
        }


    protected void process(CommandLine line) {
        super.process(line);
        // Both options are required; giving only "-i dump" prints help and does nothing else.
        if (line.hasOption(inputPathOption.getOpt()) && line.hasOption(outputPathOption.getOpt())) {
            // When the check says no, the method ends without a message or any migration.
            if (LifecycleMigrationDaoImpl.shallMigrate(line.getOptionValue(inputPathOption.getOpt()))) {
                // The property is set before BeanFactoryHelper.use() and the bean lookup that
                // follow it.
                System.setProperty("bean.factory.reference.definition.file", "customBeanRefContext.xml");
                BeanFactoryHelper.use();

                // The bean must implement LifecycleMigrationApi, or the cast throws
                // ClassCastException.
                LifecycleMigrationApi migrationApi = (LifecycleMigrationApi) BeanFactoryHelper.getBean("platform.lifecycle.migrationApi");
                migrationApi.migrateGovernanceProcessesAndRecords(line.getOptionValue(inputPathOption.getOpt()),
                        line.getOptionValue(outputPathOption.getOpt()));
            }
        } else {
            help();
        }
    }

    /**
     * Prints the localized tool header through the inherited println.
     */
    public void printHeader() {
        println(new L10nLifecycleMigration("command_line_header_migrate").getString());
    }

    /**
     * Runs the command line tool.
     *
     * @param args the command line parameters as described in the help
     */
    public static void main(String args[]) throws Exception {
        Migrate migrateInstance = new Migrate();
        migrateInstance.process(args);
    }
}
