// Resolves the project's AAR dependencies the way Gradle would, and puts their classes on Maven's
// class paths (main compile, test compile, surefire). Run by gmavenplus in the `initialize` phase.
//
// Roots: every artifact of type `aar` that Maven resolved for this project (the AARs declared in the
// pom with <type>aar</type> and an exclusion of *:*, plus AARs other dependencies bring, such as
// Robolectric's androidx.test:monitor). For each root the full transitive graph is read from the
// POMs (Maven's own resolver API and settings: same local repository, mirrors, offline mode), then
//  * conflicts: highest requested version wins (Gradle), unless the project's <dependencyManagement>
//    (BOM imports included) names the module: then that version wins. A POM's own
//    <dependencyManagement> acts like a Gradle constraint (raises a module that is present anyway).
//    Exact ranges like [1.7.6] count as plain requests.
//  * a dependency declared without <type>aar</type> whose POM says <packaging>aar</packaging> is
//    fetched as .aar (AndroidX KMP POMs do this).
//  * plain jars of the graph are added unless Maven already has that groupId:artifactId (then Maven's
//    version is kept; a warning says if the AAR graph asked for a newer one).
//  * every AAR is unpacked into target/aar/<groupId>/<artifactId>-<version>/; its classes.jar and
//    libs/*.jar are added as resolved artifacts: scope compile if reachable from a compile/provided/
//    runtime root, else test.
//  * target/aar/aapt.args gets `-S <res>` for each AAR with resources and one `--extra-packages`
//    with the package of every AAR that has resources or a non-empty R.txt (for aapt).
//  * target/aar/AndroidManifest.xml = the app manifest plus the <activity> elements of every AAR
//    manifest (a minimal manifest merge; AGP merges everything). aapt and Robolectric use it, so
//    e.g. ui-test-manifest's androidx.activity.ComponentActivity (createComposeRule) resolves.
//  * target/aar/resolved.txt lists what was chosen.
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.resolution.VersionRangeRequest

long t0 = System.nanoTime()
RepositorySystem system = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
File out = new File(project.build.directory, 'aar')
out.mkdirs()
String appPackage = project.properties['android.package']

def gaOf = { g, a -> "${g}:${a}".toString() }
def mainScopes = ['compile', 'provided', 'runtime', 'system'] as Set
def okScopes = ['', 'compile', 'runtime'] as Set

// Versions the project pins (its <dependencyManagement>, BOM imports expanded; any type).
Map<String, String> managed = [:]
project.dependencyManagement?.dependencies?.each { managed[gaOf(it.groupId, it.artifactId)] = it.version }

// Jars Maven already resolved for the project: they win over the AAR graph's copies.
Map<String, Object> projectJars = [:]
project.artifacts.findAll { it.type != 'aar' }.each { projectJars[gaOf(it.groupId, it.artifactId)] = it }

// Exclusions declared on the AAR roots other than the *:* that keeps Maven's own resolver out.
Map<String, Set<String>> rootExclusions = [:]
project.dependencies.each { d ->
  rootExclusions[gaOf(d.groupId, d.artifactId)] = (d.exclusions ?: [])
      .findAll { !(it.groupId == '*' && it.artifactId == '*') }
      .collect { gaOf(it.groupId, it.artifactId) } as Set
}

def roots = project.artifacts.findAll { it.type == 'aar' }.collect {
  [g: it.groupId, a: it.artifactId, v: it.baseVersion, main: mainScopes.contains(it.scope),
   excl: rootExclusions[gaOf(it.groupId, it.artifactId)] ?: ([] as Set)]
}
File appManifest = new File(project.properties['android.manifest'])
File mergedManifest = new File(out, 'AndroidManifest.xml')
if (roots.isEmpty()) {
  new File(out, 'aapt.args').text = ''
  mergedManifest.bytes = appManifest.bytes
  log.info('resolve-aars: no AAR dependencies')
  return
}

def exactRange = ~/^\[([^,\]\s]+)(?:\s*,\s*\1)?\]$/
def pickVersion = { String g, String a, String v ->
  if (!(v.startsWith('[') || v.startsWith('('))) return v
  def m = exactRange.matcher(v)
  if (m.matches()) return m.group(1)
  def r = system.resolveVersionRange(rs, new VersionRangeRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
  if (r.highestVersion == null) throw new IllegalStateException("no version of $g:$a in $v")
  return r.highestVersion.toString()
}

// POM facts per g:a:v: dependencies (compile/runtime, not optional), constraints, packaging.
Map<String, Map> poms = [:]
def describe = { String g, String a, String v ->
  String key = "$g:$a:$v"
  if (poms.containsKey(key)) return poms[key]
  def res = system.readArtifactDescriptor(rs,
      new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
  def deps = res.dependencies.findAll { okScopes.contains(it.scope ?: '') && !it.optional }.collect { d ->
    def x = d.artifact
    [g: x.groupId, a: x.artifactId, v: pickVersion(x.groupId, x.artifactId, x.version), ext: x.extension,
     excl: d.exclusions.collect { gaOf(it.groupId, it.artifactId) } as Set]
  }
  Map<String, String> constraints = [:]
  res.managedDependencies.each { d ->
    String mv = d.artifact.version
    if (mv && !mv.startsWith('[') && !mv.startsWith('(')) constraints[gaOf(d.artifact.groupId, d.artifact.artifactId)] = mv
  }
  File pomFile = null
  String owner = null
  try {
    pomFile = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)).artifact.file
  } catch (ArtifactResolutionException e) {
    // not served: harmless for a version that loses a conflict; checked for the winners below
  }
  // Gradle module metadata: a KMP platform module (x-android, x-jvm) names its root module x as
  // "component"; Gradle keeps both at one version. Without it an old x (a real jar/AAR with classes)
  // would sit next to x-jvm/x-android and duplicate their classes (e.g. androidx.collection).
  if (pomFile != null) {
    try {
      File mod = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'module', v), repos, null)).artifact.file
      def cm = mod.text =~ /"component"\s*:\s*\{[^}]*?"group"\s*:\s*"([^"]+)"[^}]*?"module"\s*:\s*"([^"]+)"[^}]*?"version"\s*:\s*"([^"]+)"/
      if (cm.find() && gaOf(cm.group(1), cm.group(2)) != gaOf(g, a)) {
        owner = gaOf(cm.group(1), cm.group(2))
        constraints[owner] = cm.group(3)
      }
    } catch (ArtifactResolutionException e) {
      // no .module published (plain Maven artifact)
    }
  }
  def pm = pomFile == null ? null : (pomFile.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/)
  String packaging = pm != null && pm.find() ? pm.group(1) : 'jar'
  poms[key] = [deps: deps, constraints: constraints, packaging: packaging, missing: pomFile == null, owner: owner]
  return poms[key]
}

def isExcluded = { String ga, Set<String> excl ->
  String g = ga.substring(0, ga.indexOf(':'))
  excl.contains(ga) || excl.contains("${g}:*".toString())
}
def maxVersion = { Collection<String> vs -> vs.max { new ComparableVersion(it) } }

// Walk from the roots with the current selection; repeat until the selection is stable, so that
// modules only wanted by versions that lost a conflict drop out (as in Gradle).
Map<String, String> sel = [:]
Map<String, Set<String>> requests
Map<String, String> requestedBy = [:]
Map<String, Set<String>> exts
Set<String> mainGAs
for (int round = 1; ; round++) {
  requests = [:].withDefault { [] as Set }
  exts = [:].withDefault { [] as Set }
  mainGAs = [] as Set
  Set<String> expanded = [] as Set
  requestedBy = [:]
  Deque queue = new ArrayDeque()
  roots.each { queue.add([g: it.g, a: it.a, v: it.v, ext: 'aar', main: it.main, excl: it.excl]) }
  while (!queue.isEmpty()) {
    def n = queue.poll()
    String ga = gaOf(n.g, n.a)
    requests[ga] << n.v
    if (n.from) requestedBy[ga + ':' + n.v] = n.from
    exts[ga] << n.ext
    if (n.main) mainGAs << ga
    if (!expanded.add(ga + (n.main ? '#main' : '#test'))) continue
    String use = managed[ga] ?: sel[ga] ?: n.v
    describe(n.g, n.a, use).deps.each { d ->
      String dga = gaOf(d.g, d.a)
      if (!isExcluded(dga, n.excl)) {
        queue.add([g: d.g, a: d.a, v: d.v, ext: d.ext, main: n.main, excl: (n.excl + d.excl) as Set, from: "${ga}:${use}".toString()])
      }
    }
  }
  Map<String, String> next = [:]
  requests.each { ga, vs -> next[ga] = managed[ga] ?: maxVersion(vs) }
  // constraints (POM dependencyManagement) of the selected modules raise modules that are present
  // (a constraint on a KMP root x also applies to its platform module x-android/x-jvm that is present)
  boolean raised = true
  while (raised) {
    raised = false
    Map<String, List<String>> platformsOf = [:].withDefault { [] }
    next.each { ga, v ->
      def (g, a) = ga.split(':')
      String o = describe(g, a, v).owner
      if (o) platformsOf[o] << ga
    }
    new LinkedHashMap(next).each { ga, v ->
      def (g, a) = ga.split(':')
      describe(g, a, v).constraints.each { cga, cv ->
        ([cga] + platformsOf[cga]).each { target ->
          if (next.containsKey(target) && !managed.containsKey(target) &&
              new ComparableVersion(cv) > new ComparableVersion(next[target])) {
            next[target] = cv
            requestedBy[target + ':' + cv] = "constraint on ${cga} in ${ga}:${v}".toString()
            raised = true
          }
        }
      }
    }
  }
  if (next == sel) break
  if (round > 12) throw new IllegalStateException('resolve-aars: selection does not converge')
  sel = next
}

// Decide what to fetch for each selected module.
def toFetch = []
sel.each { ga, v ->
  def (g, a) = ga.split(':')
  def pom = describe(g, a, v)
  if (pom.missing) throw new IllegalStateException("resolve-aars: no POM for ${ga}:${v} (selected; asked for by ${requestedBy[ga + ':' + v] ?: 'a root or a constraint'}; requests ${requests[ga]})")
  boolean aar = pom.packaging == 'aar' || exts[ga].contains('aar')
  String ext = aar ? 'aar' : (exts[ga].find { it != 'pom' } ?: null)
  if (ext == null || pom.packaging == 'pom' && !aar) return
  if (!aar && projectJars.containsKey(ga)) {
    def have = projectJars[ga]
    if (new ComparableVersion(v) > new ComparableVersion(have.baseVersion)) {
      log.warn("resolve-aars: ${ga}: the AARs ask for ${v}, Maven resolved ${have.baseVersion} (kept)")
    }
    if (mainGAs.contains(ga) && have.scope == 'test') {
      // Maven has it for tests only (e.g. via Robolectric), main AARs need it: widen the scope
      have.scope = 'compile'
      log.info("resolve-aars: ${ga}:${have.baseVersion}: scope test -> compile (needed by main AARs)")
    }
    return
  }
  toFetch << [g: g, a: a, v: v, ext: ext, main: mainGAs.contains(ga), untyped: aar && !exts[ga].contains('aar')]
}
def requestsToResolve = toFetch.collect { new ArtifactRequest(new DefaultArtifact(it.g, it.a, it.ext, it.v), repos, null) }
def results
try {
  results = system.resolveArtifacts(rs, requestsToResolve)
} catch (ArtifactResolutionException e) {
  def missing = e.results.findAll { !it.resolved }.collect { it.request.artifact.toString() }
  throw new IllegalStateException("resolve-aars: cannot download ${missing}", e)
}

def handler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def added = []
def addJar = { f, g, a, v, String classifier, boolean main ->
  def art = new MavenArtifact(g, a, v, main ? 'compile' : 'test', 'jar', classifier, handler)
  art.file = f
  art.resolved = true
  added << art
}
// Debian's aapt (v1, Android 10) compiles against the API-29 framework-res.apk: rewrite what it
// cannot digest in the unpacked res/ (once per unpack): the aapt2-only <id name="x"/> becomes
// <item type="id" name="x"/>; a framework attribute newer than the framework-res.apk (e.g.
// android:lStar, API 31) becomes a local attr android_<name> inside <declare-styleable> (so the
// R.styleable.X_android_<name> field still exists) and is dropped from styles and other XML.
String framework = project.properties['android.framework.res']
File fwAttrsFile = new File(out, 'framework-attrs.txt')
if (!fwAttrsFile.isFile() || fwAttrsFile.lastModified() < new File(framework).lastModified()) {
  def pb = new ProcessBuilder('aapt', 'dump', 'resources', framework).redirectError(ProcessBuilder.Redirect.DISCARD)
  def proc = pb.start()
  String dump = proc.inputStream.getText('UTF-8')
  if (proc.waitFor() != 0) throw new IllegalStateException("aapt dump resources ${framework} failed")
  fwAttrsFile.text = (dump =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+)/).collect { it[1] }.unique().sort().join('\n') + '\n'
}
Set<String> fwAttrs = fwAttrsFile.readLines() as Set
String anyFormat = 'reference|string|integer|boolean|color|float|dimension|fraction'
def sanitize = { File res ->
  int changed = 0
  res.eachDir { d ->
    d.eachFileMatch(~/.*\.xml/) { f ->
      String s = f.getText('UTF-8')
      String o = s
      if (d.name.startsWith('values')) {
        s = s.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/, '<item type="id" name="$1"/>')
        s = s.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n ->
          fwAttrs.contains(n) ? all : "<attr name=\"android_${n}\" format=\"${anyFormat}\"/>"
        }
        s = s.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, n, rest ->
          fwAttrs.contains(n) ? all : ''
        }
      } else {
        s = s.replaceAll(/\sandroid:(\w+)\s*=\s*"[^"]*"/) { all, n -> fwAttrs.contains(n) ? all : '' }
      }
      if (s != o) { f.setText(s, 'UTF-8'); changed++ }
    }
  }
  changed
}

def explode = { File aar, File dir ->
  File marker = new File(dir, '.exploded')
  if (marker.isFile() && marker.text == "${aar.path} ${aar.length()}") return
  dir.deleteDir()
  dir.mkdirs()
  String base = dir.canonicalPath + File.separator
  new ZipFile(aar).withCloseable { z ->
    z.entries().each { e ->
      if (e.directory) return
      File f = new File(dir, e.name)
      if (!f.canonicalPath.startsWith(base)) throw new IllegalStateException("bad entry ${e.name} in ${aar}")
      f.parentFile.mkdirs()
      f.withOutputStream { o -> o << z.getInputStream(e) }
    }
  }
  File res = new File(dir, 'res')
  int n = res.isDirectory() ? sanitize(res) : 0
  if (n > 0) log.info("resolve-aars: ${aar.name}: rewrote ${n} res file(s) for aapt")
  marker.text = "${aar.path} ${aar.length()}"
}

def resDirs = []
def aarManifests = []
Set<String> packages = new LinkedHashSet<>()
def lines = []
int aars = 0, jars = 0
[toFetch, results].transpose().each { spec, r ->
  File f = r.artifact.file
  String scope = spec.main ? 'compile' : 'test'
  if (spec.ext != 'aar') {
    addJar(f, spec.g, spec.a, spec.v, null, spec.main)
    jars++
    lines << "${scope}\tjar\t${spec.g}:${spec.a}:${spec.v}"
    return
  }
  aars++
  File dir = new File(out, "${spec.g}/${spec.a}-${spec.v}")
  explode(f, dir)
  File classes = new File(dir, 'classes.jar')
  if (classes.isFile()) addJar(classes, spec.g, spec.a, spec.v, null, spec.main)
  new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each {
    addJar(it, spec.g, spec.a, spec.v, 'lib-' + it.name.replace('.jar', ''), spec.main)
  }
  File res = new File(dir, 'res')
  boolean hasRes = res.isDirectory() && res.listFiles().length > 0
  File rtxt = new File(dir, 'R.txt')
  String pkg = null
  File manifest = new File(dir, 'AndroidManifest.xml')
  if (manifest.isFile()) {
    def pm = manifest.text =~ /package\s*=\s*"([^"]+)"/
    if (pm.find()) pkg = pm.group(1)
  }
  if (hasRes) resDirs << res
  if (manifest.isFile()) aarManifests << manifest
  if (pkg && pkg != appPackage && (hasRes || (rtxt.isFile() && rtxt.length() > 0))) packages << pkg
  lines << "${scope}\taar\t${spec.g}:${spec.a}:${spec.v}\t${pkg ?: '-'}\t${classes.isFile() ? 'classes' : 'no-classes'}\t${hasRes ? 'res' : '-'}${spec.untyped ? '\tasked-for-as-jar' : ''}"
}

// Like AGP's checkDuplicateClasses: warn when two class path entries hold the same class.
Map<String, String> classOwner = [:]
Map<String, List<String>> clashes = [:].withDefault { [] }
def scan = { File f, String who ->
  if (f == null || !f.isFile() || !f.name.endsWith('.jar')) return
  new ZipFile(f).withCloseable { z ->
    z.entries().each { e ->
      String n = e.name
      if (!n.endsWith('.class') || n.startsWith('META-INF/') || n == 'module-info.class') return
      String prev = classOwner.putIfAbsent(n, who)
      if (prev != null && prev != who) clashes["${prev} <> ${who}".toString()] << n
    }
  }
}
project.artifacts.findAll { it.type != 'aar' && it.artifactId != 'android-all' }.each { scan(it.file, "${it.groupId}:${it.artifactId}:${it.baseVersion}".toString()) }
added.each { scan(it.file, "${it.groupId}:${it.artifactId}:${it.baseVersion}".toString()) }
clashes.each { pair, names ->
  log.warn("resolve-aars: duplicate classes ${pair}: ${names.size()} (e.g. ${names.take(3)})")
}

def all = new LinkedHashSet(project.artifacts)
all.addAll(added)
project.setResolvedArtifacts(all)
// the whole class path, for compiling single files or the whole tree by hand (README)
new File(out, 'classpath.txt').text = all.findAll { it.scope != 'test' && it.file?.name?.endsWith('.jar') }.collect { it.file.path }.join(File.pathSeparator) + '\n'

// Minimal manifest merge: <activity> elements of the AARs go into the app's <application>.
String androidNs = 'http://schemas.android.com/apk/res/android'
def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def appDoc = dbf.newDocumentBuilder().parse(appManifest)
def appApplication = appDoc.getElementsByTagName('application').item(0)
def fullName = { String pkg, String n -> n.startsWith('.') ? pkg + n : (n.contains('.') ? n : pkg + '.' + n) }
Set<String> activities = [] as Set
def existing = appDoc.getElementsByTagName('activity')
for (int i = 0; i < existing.length; i++) activities << fullName(appPackage, existing.item(i).getAttributeNS(androidNs, 'name'))
int mergedActivities = 0
aarManifests.each { File mf ->
  def doc = dbf.newDocumentBuilder().parse(mf)
  String pkg = doc.documentElement.getAttribute('package')
  def acts = doc.getElementsByTagName('activity')
  for (int i = 0; i < acts.length; i++) {
    def a = acts.item(i)
    String name = fullName(pkg, a.getAttributeNS(androidNs, 'name'))
    if (!activities.add(name)) continue
    def copy = appDoc.importNode(a, true)
    copy.setAttributeNS(androidNs, 'android:name', name)
    // drop tools:* attributes (their namespace is not declared in the app manifest)
    def attrs = copy.attributes
    for (int j = attrs.length - 1; j >= 0; j--) {
      def at = attrs.item(j)
      if (at.namespaceURI != null && at.namespaceURI != androidNs) copy.removeAttributeNode(at)
    }
    appApplication.appendChild(copy)
    mergedActivities++
  }
}
def tf = TransformerFactory.newInstance().newTransformer()
mergedManifest.withOutputStream { tf.transform(new DOMSource(appDoc), new StreamResult(it)) }

def args = resDirs.collect { "-S\n${it.path}" }
if (packages) args << "--extra-packages\n${packages.join(':')}"
new File(out, 'aapt.args').text = args.join('\n') + '\n'
new File(out, 'resolved.txt').text = lines.sort().join('\n') + '\n'
log.info(String.format('resolve-aars: %d roots -> %d AARs + %d jars (%d with res, %d R packages, %d activities merged) in %.1f s',
    roots.size(), aars, jars, resDirs.size(), packages.size(), mergedActivities, (System.nanoTime() - t0) / 1e9))
