package com.hp.systinet.platform.lifecycle.migration;

import com.hp.systinet.spring.BeanFactoryHelper;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

/**
 * The sample 3.20 image of the tests, the program's beans, and reading what the migration wrote.
 */
public final class SampleImage {

    private SampleImage() {
    }

    /** Copies the sample image into the directory and returns it. */
    public static File copyTo(File target) throws IOException, URISyntaxException {
        Path source = new File(SampleImage.class.getResource("/image320").toURI()).toPath();
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path copy = target.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(path, copy);
                }
            }
        }
        return target;
    }

    /** A bean of the program's context, loaded as Migrate loads it. */
    public static Object bean(String name) {
        System.setProperty("bean.factory.reference.definition.file", "customBeanRefContext.xml");
        BeanFactoryHelper.use();
        return BeanFactoryHelper.getBean(name);
    }

    /** The XML files of a directory, in name order. */
    public static List<Document> documents(File directory) throws Exception {
        List<Document> documents = new ArrayList<Document>();
        String[] names = directory.list();
        Arrays.sort(names);
        for (String name : names) {
            documents.add(document(new File(directory, name)));
        }
        return documents;
    }

    public static Document document(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    public static String xpath(Document document, String expression) throws Exception {
        return XPathFactory.newInstance().newXPath().evaluate(expression, document);
    }

    /** The value of the expression in each document, in order. */
    public static List<String> xpath(List<Document> documents, String expression) throws Exception {
        List<String> values = new ArrayList<String>();
        for (Document document : documents) {
            values.add(xpath(document, expression));
        }
        return values;
    }
}
