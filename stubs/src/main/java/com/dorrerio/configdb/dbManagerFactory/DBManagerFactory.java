/*
 * Stand-in for the maker's config-database client (a document store that no registry serves).
 * Collections are JSON arrays of documents kept in $NS_WDIR/webapps/sys/configdb/<collection>.json;
 * only the calls the project makes are here: find all documents of a collection, insert one.
 */
package com.dorrerio.configdb.dbManagerFactory;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;

public class DBManagerFactory {
	private static final DBManagerFactory instance = new DBManagerFactory();
	private final Repository repository = new Repository();

	public static DBManagerFactory getDBManagerInstance() {
		return instance;
	}

	public Repository getRepository() {
		return repository;
	}

	public static class Repository {
		private File file(String collection) {
			return new File(Config.getWorkPath() + "/webapps/sys/configdb/" + collection + ".json");
		}

		/** Every document of the collection (the filters, projection and sort are not used by any caller). */
		public synchronized JSONArray find(String collection, Object filter, Object projection, Object sort, boolean descending, Object limit) throws Exception {
			File f = file(collection);
			if (!f.exists())
				return new JSONArray();
			try (Reader r = new FileReader(f)) {
				return (JSONArray) new JSONParser().parse(r);
			}
		}

		/** Appends one JSON document to the collection. */
		@SuppressWarnings("unchecked")
		public synchronized void insert(String collection, String document, Object options) throws Exception {
			JSONArray all = find(collection, null, null, null, false, null);
			all.add(new JSONParser().parse(document));
			File f = file(collection);
			f.getParentFile().mkdirs();
			try (Writer w = new FileWriter(f)) {
				all.writeJSONString(w);
			}
		}
	}
}
