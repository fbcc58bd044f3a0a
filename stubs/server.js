// Stand-in for the app's Firebase database (firebase-server over a JSON file, "{base}" in it made
// this server's address) and image host (stubs/images). Usage: node stubs/server.js [port] [data.json]
const fs = require('fs');
const http = require('http');
const path = require('path');
const FirebaseServer = require('firebase-server');

const port = Number(process.argv[2] || 5077);
const host = '127.0.0.1:' + port;
const data = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'exercises.json'), 'utf8')
    .replace(/\{base\}/g, 'http://' + host + '/'));

const server = http.createServer((req, res) => {
    fs.readFile(path.join(__dirname, 'images', path.basename(req.url)), (err, png) => {
        res.writeHead(err ? 404 : 200, {'Content-Type': 'image/png'});
        res.end(png);
    });
});
server.listen(port, '127.0.0.1', () => {
    new FirebaseServer({server}, host, data);
    console.log('listening on http://' + host + '/');
});
